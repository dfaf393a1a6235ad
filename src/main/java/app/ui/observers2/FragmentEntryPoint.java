package app.ui.observers2;

/**
 * Injector of CamSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectCamSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.cam.CamSettingsFragment instance);
}
