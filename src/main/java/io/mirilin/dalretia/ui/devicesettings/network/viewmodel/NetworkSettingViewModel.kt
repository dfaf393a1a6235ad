package io.mirilin.dalretia.ui.devicesettings.network.viewmodel

import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Holds no state or behaviour.
 */
class NetworkSettingViewModel : ViewModel() {

    /**
     * The setup device type of [model], the reverse of the setup flow's type-to-model mapping;
     * null for models the setup flow has no type for.
     */
    fun getAvailableDevice(model: NDDeviceModel): NDAvailableDevice? = when (model) {
        NDDeviceModel.ATTO -> NDAvailableDevice.ATTO
        NDDeviceModel.CUBE -> NDAvailableDevice.CUBE
        NDDeviceModel.EDGE_US,
        NDDeviceModel.EDGE_1_WIFI,
        NDDeviceModel.EDGE_X1_LTE,
        NDDeviceModel.EDGE_MX1_LTE -> NDAvailableDevice.EDGE
        NDDeviceModel.SMART_METER -> NDAvailableDevice.SMART_METER
        NDDeviceModel.TAIPOWER_METER -> NDAvailableDevice.TAIPOWER_METER
        NDDeviceModel.MOTION -> NDAvailableDevice.MOTION_PIXI
        NDDeviceModel.THERMO -> NDAvailableDevice.THERMO_PIXI
        NDDeviceModel.BEEP -> NDAvailableDevice.BEEP
        NDDeviceModel.CAM -> NDAvailableDevice.CAM
        NDDeviceModel.RATOC_PELLEVIO_CONTROLLER -> NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER
        else -> null
    }

    /**
     * The network setting screen the graph starts at for [model]: one screen per gateway family,
     * the Pixi screen for Motion and Thermo, the smart meter screen for both meters, and the ECN
     * screen for every other device.
     */
    fun getStartDestination(model: NDDeviceModel, setupFinished: Boolean): Int = when (model) {
        NDDeviceModel.CUBE -> R.id.cubeNetworkSettingFragment
        NDDeviceModel.ATTO -> R.id.attoNetworkSettingFragment
        NDDeviceModel.EDGE_US,
        NDDeviceModel.EDGE_1_WIFI,
        NDDeviceModel.EDGE_X1_LTE,
        NDDeviceModel.EDGE_MX1_LTE -> R.id.edgeNetworkSettingFragment
        NDDeviceModel.MOTION,
        NDDeviceModel.THERMO -> R.id.pixiNetworkSettingFragment
        NDDeviceModel.SMART_METER,
        NDDeviceModel.TAIPOWER_METER -> R.id.smartMeterNetworkSettingFragment
        else -> R.id.ecnNetworkSettingFragment
    }
}
