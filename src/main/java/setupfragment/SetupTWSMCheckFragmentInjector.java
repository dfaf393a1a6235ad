package setupfragment;

/**
 * Injector of SetupTWSMCheckFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface SetupTWSMCheckFragmentInjector {
  void injectSetupTWSMCheckFragment(io.mirilin.dalretia.ui.devicesetup.twsm.SetupTWSMCheckFragment instance);
}
