// Stand-in for the mapper the data-binding compiler writes into an app (databinding-runtime and its
// compiler are not served): DataBindingUtil loads it, and it hands on to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalnefen.suzukiconnect.global.jp.DataBinderMapperImpl());
    }
}
