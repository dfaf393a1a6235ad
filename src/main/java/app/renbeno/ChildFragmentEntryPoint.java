package app.renbeno;

/**
 * Injector of SmartMeterDetailFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectSmartMeterDetailFragment(io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment instance);
}
