/*
 * Chooses the first settings screen for a device and starts the device settings navigation graph
 * there. A positive start destination given in the navigation arguments wins; otherwise the device
 * model picks the screen. The uuid and hostUuid arguments become the graph's start arguments, so
 * screens in the graph can read them.
 */
package io.mirilin.dalretia.ui.devicesettings.base

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.navArgs
import devicesettings.HiltActivityBase
import devicesettings.LinkDeviceSettingArgs
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class DeviceSettingsActivity : HiltActivityBase() {

    private val navArgs: LinkDeviceSettingArgs by navArgs()

    private val viewModel by viewModels<DeviceSettingsViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_device_settings

    override fun getGraphId(): Int
        = R.navigation.nav_device_settings

    override fun setupGraph(graph: NavGraph, savedInstanceState: Bundle?) {
        // Zero or a negative value counts as not given, so the model decides.
        val startDestinationGiven = navArgs.startDestination.takeIf { it > 0 }
        val startDestination = startDestinationGiven ?: viewModel.let {
            // Several models share one screen: CUBE and ATTO both open cube pairing, and the
            // aircon, lighting and TV appliance models all open the TV appliance screen.
            when (navArgs.model) {
                NDDeviceModel.CUBE,
                NDDeviceModel.ATTO -> R.id.cubePairingFragment

                NDDeviceModel.MOTION -> R.id.deviceMotionSettingsFragment

                NDDeviceModel.THERMO -> R.id.deviceThermoHigrometerSettingsFragment

                NDDeviceModel.BEEP -> R.id.deviceBeepSettingsFragment

                NDDeviceModel.CAM -> R.id.deviceAirSensorSettingsFragment

                NDDeviceModel.T2MS_M,
                NDDeviceModel.OSAKI_EM -> R.id.deviceSmartPlugSettingsFragment

                NDDeviceModel.TAIPOWER_METER -> R.id.device_settings_taipower_meter

                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON,
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING,
                NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV -> R.id.device_settings_ratoc_pellevio_appliance_tv

                NDDeviceModel.SMART_METER -> R.id.deviceSmartMeterSettingsFragment

                NDDeviceModel.RATOC_PELLEVIO_CONTROLLER -> R.id.deviceMultiSensorSettingsFragment

                NDDeviceModel.HVSM -> R.id.deviceLightSettingsFragment

                NDDeviceModel.OMRON_2JCIE_BL01,
                NDDeviceModel.RATOC_RS_BTTHM1 -> R.id.modbusSettingsFragment

                NDDeviceModel.STG_BATTERY_KP_GWBP_A -> R.id.deviceBatterySettingsFragment

                else -> when {
                    // Models without their own case fall back by family, checked in order: Modbus,
                    // then ECN, otherwise cube pairing; a model flagged as both goes to the Modbus
                    // screen.
                    navArgs.model.isModbusDevice -> R.id.enterMetaInfoFragment
                    navArgs.model.isECNDevice -> R.id.ecnPairingFragment
                    else -> R.id.cubePairingFragment
                }
            }
        }
        // The start destination must be set before the graph is attached, because setGraph
        // navigates to it straight away.
        graph.setStartDestination(startDestination)
        navController.setGraph(
            graph,
            bundleOf(
                "uuid" to navArgs.uuid,
                "hostUuid" to navArgs.hostUuid
            )
        )
    }
}
