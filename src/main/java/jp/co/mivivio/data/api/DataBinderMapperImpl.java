package jp.co.mivivio.data.api;

import androidx.databinding.DataBinderMapper;

/** This module has no binding layouts, so its mapper knows none. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
