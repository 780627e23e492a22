package androidx.databinding;

/**
 * Loaded by DataBindingUtil; merges the app module's mapper (and, through it, the mappers of its
 * dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elritra.huamucloud.DataBinderMapperImpl());
  }
}
