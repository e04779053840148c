/*
 * Sits in the androidx.databinding package so that the library's DataBindingUtil can build it
 * through the package-private constructor. Each addMapper call merges one module's mapper, and a
 * layout is resolved by the first merged mapper that knows it.
 */
package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil asks. It lists the mappers of the feature modules
 * (each brings the mappers it depends on); a module's mapper is listed once it compiles.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new jp.co.lorronia.database.DataBinderMapperImpl());
        addMapper(new jp.cyvotec.sppay.sdk.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.registration.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.others.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.spot.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.top.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.boot.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.article.DataBinderMapperImpl());
        addMapper(new jp.co.mivivio.feature.point.DataBinderMapperImpl());
    }
}
