package pages;

/**
 * Injector of SmartMeterSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectSmartMeterSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.smartmeter.SmartMeterSettingsFragment instance);
}
