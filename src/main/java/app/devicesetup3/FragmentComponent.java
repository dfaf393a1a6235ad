package app.devicesetup3;

/**
 * Injector of ScanDeviceFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentComponent {
  void injectScanDeviceFragment(io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment instance);
}
