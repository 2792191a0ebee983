package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: this app's layouts, then those of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // By name while com.torvarel.ctbctb.DataBinderMapperImpl is not yet in the build.
        try {
            addMapper((DataBinderMapper) Class.forName("com.torvarel.ctbctb.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
