// Stands in for the AndroidX data-binding adapters' mapper (androidx.databinding:databinding-adapters),
// which Maven Central does not serve.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/** The adapters library has no layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
