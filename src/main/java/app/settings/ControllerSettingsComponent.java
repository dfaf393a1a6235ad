package app.settings;

/**
 * Injector of PellevioControllerSettingsFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface ControllerSettingsComponent {
  void injectPellevioControllerSettingsFragment(io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsFragment instance);
}
