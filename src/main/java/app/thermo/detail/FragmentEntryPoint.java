package app.thermo.detail;

/**
 * Injector of ThermoDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectThermoDetailFragment(io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment instance);
}
