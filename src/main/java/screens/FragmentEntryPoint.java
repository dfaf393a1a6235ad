package screens;

/**
 * Injector of CamLinkDeviceFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectCamLinkDeviceFragment(io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment instance);
}
