package app.hilt.base;

/**
 * Type that component objects are cast to; it injects the search activity.
 */
public interface ComponentEntryPoint {
  void injectSearchPostActivity(io.mirilin.dalretia.ui.main.home.search.SearchPostActivity instance);
}
