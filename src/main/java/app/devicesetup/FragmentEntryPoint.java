package app.devicesetup;

/**
 * Injector of OtherWiFiFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectOtherWiFiFragment(io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.OtherWiFiFragment instance);
}
