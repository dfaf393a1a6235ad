package app.bratelin;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;

/** Hilt base of the PWD channel add / edit screen (see SettingBaseFragment). */
public abstract class AppAttrDeviceListMapper<T, VM extends SettingBaseViewModel<T>> extends SettingBaseFragment<T, VM> {
}
