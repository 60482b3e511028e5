package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; it hands every layout to the app's own
 * mapper, which in turn collects the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tormerio.iufakevideocall.DataBinderMapperImpl());
  }
}
