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

    /** The step caption of one setup screen, by its navigation destination id. */
    fun getStepText(destinationId: Int): Int = when (destinationId) {
        R.id.deviceSetupCheckFragment, R.id.setupAttoCheckFragment, R.id.setupTWSMCheckFragment -> R.string.setup_step_check
        R.id.deviceSetupScanFragment, R.id.scanBleDeviceFragment, R.id.GDPScanBleFragment, R.id.scanECNFragment -> R.string.setup_step_scan
        R.id.deviceSetupWifiListFragment, R.id.otherWiFiFragment -> R.string.setup_step_wifi
        R.id.edgeSetupCheckFirmwareFragment -> R.string.setup_step_firmware
        R.id.stableConnectionFragment, R.id.barcodeCaptureFragment, R.id.inputPIDFragment, R.id.associationFragment -> R.string.setup_step_pairing
        R.id.bleBrandListFragment, R.id.modbusBrandListFragment -> R.string.setup_step_brand
        R.id.bleModelListFragment, R.id.modbusModelListFragment -> R.string.setup_step_model
        R.id.modbusParamsFragment -> R.string.setup_step_params
        R.id.deviceSetupNameFragment -> R.string.setup_step_name
        else -> R.string.setup_step_default
    }

    /** Header of the scan screen. */
    fun headline(): Int = R.string.setup_scan_headline
    fun subtitle(): Int = R.string.setup_scan_subtitle

    /** Title, description and animation file (string resource) of the guide screen. */
    fun titleRes(): Int = R.string.setup_guide_title
    fun descriptionRes(): Int = R.string.setup_guide_description
    fun animationRes(): Int = R.string.setup_guide_animation

    /** Texts of the naming screen. */
    fun nameHeadlineRes(): Int = R.string.setup_name_headline
    fun nameSubtitleRes(): Int = R.string.setup_name_subtitle
    fun nameInputTitleRes(): Int = R.string.setup_name_input_title
    fun nameInputHintRes(): Int = R.string.setup_name_input_hint

    /** Subtitle of the finish screen, and its extra button text (null: no button). */
    fun finishSubtitleRes(): Int = R.string.setup_finish_subtitle
    fun finishButtonRes(): Int? = null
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
