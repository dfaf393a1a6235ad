package app.hilt.base;

/**
 * Marker type that component objects are cast to, and it declares no members.
 */
public interface ComponentEntryPoint {
  void injectSearchPostActivity(io.mirilin.dalretia.ui.main.home.search.SearchPostActivity instance);
}
