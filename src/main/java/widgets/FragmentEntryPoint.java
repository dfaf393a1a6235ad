package widgets;

/**
 * Injector of SolarPowerFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectSolarPowerFragment(io.mirilin.dalretia.ui.main.device.detail.pv.fragment.SolarPowerFragment instance);
}
