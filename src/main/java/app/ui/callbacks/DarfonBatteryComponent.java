/*
 * Injection hook to which DarfonBatteryFragmentBase casts its generated fragment component before
 * injecting.
 */
package app.ui.callbacks;

public interface DarfonBatteryComponent {
  void injectDarfonBatteryFragment(io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment instance);
}
