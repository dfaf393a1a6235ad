package app.ui.scan;

/**
 * Injector of GDPScanBleFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface GDPScanBleFragmentInjector {
  void injectGDPScanBleFragment(io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment instance);
}
