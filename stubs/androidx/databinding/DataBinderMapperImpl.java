// Stand-in for the mapper the data-binding compiler writes into an app (databinding-runtime and its
// compiler are not served): DataBindingUtil loads it, and it hands on to the app's own mapper,
// named here as the compiler would name it. It is looked up by name so that the runtime builds
// while bindings the app mapper needs are still being brought in.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.jalnefen.suzukiconnect.global.jp.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
