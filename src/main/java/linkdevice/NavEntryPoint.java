package linkdevice;

/**
 * Injector of LinkDeviceSettingActivity on the activity component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface NavEntryPoint {
  void injectLinkDeviceSettingActivity(io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity instance);
}
