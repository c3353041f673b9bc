// Stands for the mapper that the data-binding compiler generates for the app (the build runs
// without it): DataBindingUtil loads it by this name. It adds the mappers of the modules in the
// build; the app's own mapper collects the same ones once it is added here.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obratia.cybersource_transaction.DataBinderMapperImpl());
    }
}
