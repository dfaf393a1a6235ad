package app.devicesettings2;

/**
 * Injector of SmartMeterNetworkSettingFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface SmartMeterNetworkSettingFragmentInjector {
  void injectSmartMeterNetworkSettingFragment(io.mirilin.dalretia.ui.devicesettings.network.SmartMeterNetworkSettingFragment instance);
}
