package app.settings;

/**
 * Injector of PellevioDeviceSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface DeviceSettingsComponent {
  void injectPellevioDeviceSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioDeviceSettingsFragment instance);
}
