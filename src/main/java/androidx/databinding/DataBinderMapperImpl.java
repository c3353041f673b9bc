package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates: the app module's mapper, which collects the
 * library modules' mappers (a mapper added twice is kept once).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.obratia.bravialounge.DataBinderMapperImpl());
    }
}
