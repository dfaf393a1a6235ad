package app.ui.battery;

/**
 * Injector of RenbeNoFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectRenbeNoFragment(io.mirilin.dalretia.ui.main.device.detail.battery.fragment.RenbeNoFragment instance);
}
