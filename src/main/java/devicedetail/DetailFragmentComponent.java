/*
 * Declares the one injection call that DarfonDetailFragmentBase makes after casting its component.
 */
package devicedetail;

public interface DetailFragmentComponent {
  void injectDarfonT2msFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment instance);
}
