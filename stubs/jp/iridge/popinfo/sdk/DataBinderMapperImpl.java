// Stands in for the data-binding mapper of the Popinfo SDK (jp.iridge.popinfo.sdk), a vendor SDK
// that is not served.
package jp.iridge.popinfo.sdk;

import androidx.databinding.DataBinderMapper;

/** The SDK has no binding layouts the app uses. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
