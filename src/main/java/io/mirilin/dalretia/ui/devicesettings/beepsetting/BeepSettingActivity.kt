/*
 * Hosts the beep-setting flow by giving the shared navigation activity its graph resource.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting

import io.mirilin.dalretia.R
import devicesettings.NavigationActivity

class BeepSettingActivity : NavigationActivity() {

    override fun getGraphId(): Int = R.navigation.nav_beep_setting
}
