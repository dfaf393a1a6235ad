package io.mirilin.dalretia.ui.devicesetup.general

import device.model.util.ToggleState
import io.mirilin.dalretia.R
import io.mirilin.dalretia.url.LinkPageURL

/**
 * The check list shown before one device type is set up. Each item is a ToggleState: code is its
 * title string, offset the LinkPageURL ordinal of its help link (0, DUMMY, shows no link), and
 * pending whether the user ticked it.
 */
interface DeviceSetupInfo {
    fun getSettingsItems(): List<ToggleState>?
}

private fun checkItem(title: Int, link: LinkPageURL = LinkPageURL.DUMMY) = ToggleState(title, link.ordinal, 0)

class CubeSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_gateway_power_on),
        checkItem(R.string.setup_check_cube_blue_light, LinkPageURL.CANT_SEE_CUBE_BLUE_LIGHT),
    )
}

class AttoSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_gateway_power_on),
        checkItem(R.string.setup_check_atto_green_light, LinkPageURL.CANT_SEE_ATTO_GREEN_LIGHT),
    )
}

class EdgeMx1SetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_gateway_power_on),
        checkItem(R.string.setup_check_edge_green_light, LinkPageURL.EDGE_NOT_GREEN_LIGHT),
    )
}

class SmartMeterSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_smart_meter_broute, LinkPageURL.HOW_TO_GET_BROUTE_ID_PWD),
    )
}

class TaiPowerMeterSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_taipower_meter),
    )
}

class MotionSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_pixi_power_on, LinkPageURL.CANT_FIND_PIXI),
    )
}

class ThermoSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_pixi_power_on, LinkPageURL.CANT_FIND_PIXI),
    )
}

class BeepSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_beep_light_flashing, LinkPageURL.BEEP_LIGHT_FLASHING),
    )
}

class CamSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_cam_power_on, LinkPageURL.CANT_FIND_CAM),
    )
}

class RatocPellevioControllerSetupInfo : DeviceSetupInfo {
    override fun getSettingsItems() = listOf(
        checkItem(R.string.setup_check_pellevio_mac_address, LinkPageURL.FIND_RACTOR_MAC_ADDRESS),
    )
}
