// Stand-in for the merged androidx.databinding.DataBinderMapperImpl that the data binding compiler
// generates for an app (databinding-runtime, not served). It adds the app module's mapper,
// com.quamera.qianyou.DataBinderMapperImpl, found by name, with the mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.quamera.qianyou.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("data binding mapper " + APP_MAPPER + " missing", e);
        }
    }
}
