package app.home;

/**
 * Injector of HomeEntryFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectHomeEntryFragment(io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment instance);
}
