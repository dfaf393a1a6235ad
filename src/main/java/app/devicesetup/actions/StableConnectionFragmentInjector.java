package app.devicesetup.actions;

/**
 * Injector of StableConnectionFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface StableConnectionFragmentInjector {
  void injectStableConnectionFragment(io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment instance);
}
