package apmode;

/**
 * Injector of APModeGuideFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectAPModeGuideFragment(io.mirilin.dalretia.ui.devicesettings.apmode.APModeGuideFragment instance);
}
