package app.smartmeter.ui;

/**
 * Injector of PowerConsumptionFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ChildFragmentEntryPoint {
  void injectPowerConsumptionFragment(io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment instance);
}
