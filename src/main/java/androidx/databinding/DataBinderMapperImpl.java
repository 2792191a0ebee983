package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads: this app's layouts, then those of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvarel.ctbctb.DataBinderMapperImpl());
    }
}
