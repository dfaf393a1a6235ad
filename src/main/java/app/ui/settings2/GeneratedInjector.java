package app.ui.settings2;

/**
 * Injector of ModbusSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface GeneratedInjector {
  void injectModbusSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsFragment instance);
}
