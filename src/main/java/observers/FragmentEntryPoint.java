package observers;

/**
 * Injector of MotionSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectMotionSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsFragment instance);
}
