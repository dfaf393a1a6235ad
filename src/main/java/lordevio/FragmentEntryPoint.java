package lordevio;

/**
 * Injector of ScanBleDeviceFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectScanBleDeviceFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment instance);
}
