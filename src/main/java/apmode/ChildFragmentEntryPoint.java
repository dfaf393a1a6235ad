package apmode;

/**
 * Injector of APModePasswordFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectAPModePasswordFragment(io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment instance);
}
