package app.devicesettings;

/**
 * Injector of GeneralBleSettingFragment on the fragment component; the Hilt base casts its component to
 * this type and hands itself in.
 */
public interface GeneralBleSettingComponent {
  void injectGeneralBleSettingFragment(io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingFragment instance);
}
