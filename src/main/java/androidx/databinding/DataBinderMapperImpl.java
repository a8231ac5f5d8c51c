package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: the app's layouts and, through it, the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the app's mapper is added; its collectDependencies supplies the library's.
   */
  DataBinderMapperImpl() {
    addMapper(new com.quavaren.hubbard.DataBinderMapperImpl());
  }
}
