// Stands in for the data-binding mapper of com.shuhart.bubblepagerindicator, which Maven Central does
// not serve.
package com.shuhart.bubblepagerindicator;

import androidx.databinding.DataBinderMapper;

/** The indicator library has no binding layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
