package app.location.nav;

/**
 * Injector of SetLocationFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface SetLocationFragmentInjector {
  void injectSetLocationFragment(io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment instance);
}
