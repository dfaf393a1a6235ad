package app.modbus;

/**
 * Injector of ModbusParamsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface FragmentEntryPoint {
  void injectModbusParamsFragment(io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment instance);
}
