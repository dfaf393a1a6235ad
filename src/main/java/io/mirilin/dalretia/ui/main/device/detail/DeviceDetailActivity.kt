/*
 * Hosts the device detail screen: onCreate looks up the NavHostFragment in the layout, registers a
 * CustomFragmentNavigator on its controller, inflates the device detail graph and picks its start
 * destination from the device model and the showRealTime flag. One argument bundle carries
 * deviceUuid, hostUuid and model to that start destination, and extra keys are added for some
 * model families. The start destination and the bundle must both be settled before setGraph, which
 * navigates to the start destination with that bundle. A toolbar, if the layout has one, becomes
 * the action bar, and its navigation button closes the activity.
 */
package io.mirilin.dalretia.ui.main.device.detail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.devicedetail.DeviceDetailActivityArgs
import app.devicedetail.DeviceDetailActivityBase
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.navigation.CustomFragmentNavigator

class DeviceDetailActivity : DeviceDetailActivityBase() {
    companion object {
        const val NO_STATE = 0
    }

    override fun getLayoutId() = R.layout.activity_detail

    /**
     * Intent extras are parsed lazily on first access, so they are first read inside onCreate.
     */
    val args by navArgs<DeviceDetailActivityArgs>()

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the container is missing or holds a fragment of another type.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.activity_detail_container) as NavHostFragment
        val fragmentNavigator = CustomFragmentNavigator(
            this, navHostFragment.childFragmentManager, navHostFragment.id
        )

        navController = navHostFragment.navController
        // The navigator is added before the graph is inflated, because inflation looks up each
        // destination's navigator by name and fails for a name that is not registered.
        navController.navigatorProvider.addNavigator(fragmentNavigator)

        navGraph = navController.navInflater.inflate(R.navigation.nav_device_detail)

        val deviceUuid = args.deviceUuid
        val hostUuid = args.hostUuid
        val model = args.deviceModel
        // Every start destination gets these three keys. The branches below add keys that only the
        // chosen fragment reads, and a later put with an existing key replaces the earlier value.
        val navArgs = bundleOf(
            "deviceUuid" to deviceUuid,
            "hostUuid" to hostUuid,
            "model" to model,
        )
        // Most families choose between a real-time fragment and a history fragment from
        // showRealTime. For example, SMART_METER with showRealTime false starts at
        // newHistoryUsageDashboardThreePhaseFragment and also passes isChartReversed. Families
        // with a single fragment either ignore the flag or pass it on as an argument.
        when (args.deviceModel) {
            NDDeviceModel.FUEL_CELL -> {
                if (args.showRealTime) {
                    navGraph.setStartDestination(R.id.newFuelCellDetailFragment)
                } else {
                    navGraph.setStartDestination(R.id.newFuelCellHistoryFragment)
                }
            }
            NDDeviceModel.HVSM -> {
                if (args.showRealTime) {
                    navGraph.setStartDestination(R.id.newDashboardHvsmFragment)
                } else {
                    navGraph.setStartDestination(R.id.newDashboardHvsmHistoryFragment)
                }
            }
            NDDeviceModel.SMART_METER -> {
                if (args.showRealTime) {
                    navGraph.setStartDestination(R.id.newRealTimeUsageDashboardThreePhaseFragment)
                } else {
                    navGraph.setStartDestination(R.id.newHistoryUsageDashboardThreePhaseFragment)
                }
                navArgs.putBoolean("isChartReversed", args.isChartReversed)
            }
            // All three charger models share one fragment, which receives showRealTime as an
            // argument instead of the graph choosing between two fragments.
            NDDeviceModel.EV_CHARGER, NDDeviceModel.EV_MONO_CHARGER, NDDeviceModel.MORITEC_MEVS -> {
                navArgs.putBoolean("showRealTime", args.showRealTime)
                navGraph.setStartDestination(R.id.newSelreRoFragment)
            }
            NDDeviceModel.THERMO -> {
                navGraph.setStartDestination(R.id.newThermometerFragment)
                // The scale is passed as a Serializable, so the receiving fragment must read it
                // back with the same key and type.
                navArgs.putSerializable("temperatureScale", args.temperatureScale)
            }
            NDDeviceModel.STG_BATTERY,
            NDDeviceModel.STG_BATTERY_DALLEZA,
            NDDeviceModel.STG_BATTERY_DALLEZA_PLUS,
            NDDeviceModel.STG_BATTERY_KP_GWBP_A,
            -> {
                // RenbeNoFragment reads the keys IntegratedBatteryActivity's pages are given.
                navArgs.putString("device_uuid", deviceUuid)
                // The snake_case key matches device_uuid above rather than the camelCase keys in
                // the shared bundle.
                navArgs.putBoolean("show_real_time", args.showRealTime)
                navGraph.setStartDestination(R.id.newBatteryFragment)
            }
            NDDeviceModel.PWD_BOARD,
            NDDeviceModel.TAIPOWER_METER,
            NDDeviceModel.PWD_BOARD_VBPW_277,
            NDDeviceModel.PWD_BOARD_MKN_73318,
            -> {
                navGraph.setStartDestination(R.id.newUsageDashboardFragment)
            }
            NDDeviceModel.MOTION -> {
                navGraph.setStartDestination(R.id.newDashboardMotionFragment)
            }
            NDDeviceModel.SOLAR_PW,
            NDDeviceModel.SOLAR_PW_SDU_277,
            NDDeviceModel.YASKAWA_ENEWELL_SOL_P2H,
            NDDeviceModel.SUNGROW_COM100E,
            NDDeviceModel.OMRON_CEPT_P3AU2025B,
            NDDeviceModel.NEXTENERGY_SPSS_SERIES,
            NDDeviceModel.NEXTENERGY_SPSM_B_SERIES,
            NDDeviceModel.NEXTENERGY_SPUS_D_SERIES,
            -> {
                navGraph.setStartDestination(R.id.newRealTimePowerGenerationFragment)
            }
            NDDeviceModel.CAM -> {
                navGraph.setStartDestination(R.id.newRawImageFragment)
            }
            NDDeviceModel.RATOC_RS_BTTHM1 -> {
                navGraph.setStartDestination(R.id.newThermometerFragment)
                navArgs.putSerializable("temperatureScale", args.temperatureScale)
                navArgs.putSerializable("model", args.deviceModel)
            }
            NDDeviceModel.HUAWEI_SMARTLOGGER_POWERMETER,
            NDDeviceModel.CHUNDE_CMP5P_FW,
            NDDeviceModel.MITSUBISHI_EMU4_HD1A_MB,
            NDDeviceModel.MITSUBISHI_EMU4_BD1A_MB,
            NDDeviceModel.MITSUBISHI_ME_SERIES,
            NDDeviceModel.MITSUBISHI_M8FM_SERIES,
            NDDeviceModel.YOKOGAWA_UPM,
            NDDeviceModel.OMRON_KM_N1_FLK,
            NDDeviceModel.MITSUBISHI_EMU4_EcoMonitorLight,
            NDDeviceModel.MSYSTEM_M5XWT,
            NDDeviceModel.MITSUBISHI_ME110GR_MBH,
            NDDeviceModel.OSAKI_EM,
            NDDeviceModel.OSAKI_COMPACT_EM,
            NDDeviceModel.T2MS_M,
            NDDeviceModel.T2MS_SmaMe_Type_SM,
            -> {
                navGraph.setStartDestination(R.id.newRawDataListFragment)
            }
            NDDeviceModel.KIPP_ZONEN_RT1 -> {
                navGraph.setStartDestination(R.id.newDashboardKippZonenFragment)
            }
            else -> {
                // Any model not listed falls through to a placeholder fragment that shows the
                // model name, so a model without its own screen still opens a page.
                navGraph.setStartDestination(R.id.newEmptyDetailFragment)

                navArgs.putSerializable("model", args.deviceModel)
            }
        }

        // setGraph navigates straight to the start destination chosen above and passes navArgs to
        // it, so changes made to navGraph or the bundle after this line do not reach the first
        // fragment.
        navController.setGraph(navGraph, navArgs)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // findViewById returns null when the layout has no toolbar, and the action bar setup is
        // then skipped.
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // The click finishes the activity instead of popping the navigation back stack, so the
            // button leaves the detail screen from any destination.
            it.setNavigationOnClickListener {
                finish()
            }
        }
    }
}
