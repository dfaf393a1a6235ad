package app.irradiance;

/**
 * Injector of IrradianceDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectIrradianceDetailFragment(io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment.IrradianceDetailFragment instance);
}
