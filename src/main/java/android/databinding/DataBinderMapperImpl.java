package android.databinding;

/** The app-wide mapper that DataBindingUtil creates; the data binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.branetix.DataBinderMapperImpl());
    }
}
