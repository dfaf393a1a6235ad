package app.chart3;

/**
 * Type the Hilt component is cast to in HiltDetailFragment; it injects the fragment.
 */
public interface DetailFragmentInjector {
  void injectHVSMDemandDetailFragment(io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailFragment instance);
}
