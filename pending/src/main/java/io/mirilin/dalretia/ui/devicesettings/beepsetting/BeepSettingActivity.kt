package io.mirilin.dalretia.ui.devicesettings.beepsetting

import devicesettings.DeviceSettingsActivity

/**
 * Activity host for the beep setting flow; all screen behaviour comes from the base class.
 */
class BeepSettingActivity : DeviceSettingsActivity() {

    override fun getLayoutId(): Int = 2131755009
}
