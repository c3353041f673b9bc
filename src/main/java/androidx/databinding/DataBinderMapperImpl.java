package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates: it collects the app module's mapper, and through
 * its dependencies those of the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.obratia.bravialounge.DataBinderMapperImpl());
    }
}
