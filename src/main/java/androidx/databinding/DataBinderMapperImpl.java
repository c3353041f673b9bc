package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates: it collects the mappers of the modules in the build.
 * The app module's mapper, which collects the library modules' mappers too, is added here once
 * com.obratia.bravialounge is in the build (a mapper added twice is kept once).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.obratia.cybersource_transaction.DataBinderMapperImpl());
        addMapper(new com.obratia.core_ui.DataBinderMapperImpl());
        addMapper(new com.obratia.core_ui_player.DataBinderMapperImpl());
    }
}
