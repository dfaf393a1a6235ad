/*
 * Gives the edge network setting screen two ways out. One leads to the Wi-Fi network screen with
 * no arguments. The other leads to the AP-mode password screen and carries the device uuid.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.devicesettings2.EdgeToApModePasswordDirections
import io.mirilin.dalretia.R

/**
 * Navigation actions leaving the edge gateway's network setting screen.
 */
public class EdgeNetworkSettingFragmentDirections private constructor() {
  public companion object {
    public fun actionNetworkSettingToWifiNetwork(): NavDirections =
        ActionOnlyNavDirections(R.id.action_edge_network_setting_fragment_to_wifiNetwork)

    public fun actionNetworkSettingToApModePassword(uuid: String): NavDirections =
        EdgeToApModePasswordDirections(uuid)
  }
}
