package app.devicesetup2;

/**
 * Injector of ScanECNFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ScanECNInjector {
  void injectScanECNFragment(io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment instance);
}
