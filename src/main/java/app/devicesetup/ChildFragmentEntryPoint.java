package app.devicesetup;

/**
 * Injector of WiFiSettingBleFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectWiFiSettingBleFragment(io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment instance);
}
