package app.hilt.base;

/**
 * Injector of PostSearchResultFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectPostSearchResultFragment(io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment instance);
}
