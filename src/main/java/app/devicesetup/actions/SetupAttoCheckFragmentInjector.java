package app.devicesetup.actions;

/**
 * Injector of SetupAttoCheckFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface SetupAttoCheckFragmentInjector {
  void injectSetupAttoCheckFragment(io.mirilin.dalretia.ui.devicesetup.atto.SetupAttoCheckFragment instance);
}
