/*
 * Hosts the notification settings flow for a single device and chooses which settings screen opens
 * first based on the device model passed in the launch arguments. The notification navigation
 * graph is inflated by hand, its start destination is set for the model, and only then is it
 * attached to the controller together with the device uuid. If the model has no matching screen,
 * the activity logs an error and closes itself. The toolbar's up button closes the whole activity
 * instead of moving back through the graph.
 */
package io.mirilin.dalretia.ui.devicesettings.notification

import android.os.Bundle
import android.util.Log
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.notification.args.NotificationSettingActivityArgs
import ui.base.ObservingActivity
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class NotificationSettingActivity : ObservingActivity() {
    /**
     * Read lazily from the launch extras, so nothing is parsed until onCreate first reads uuid or
     * model.
     */
    private val argsLazy by navArgs<NotificationSettingActivityArgs>()

    lateinit var navGraph: NavGraph
    lateinit var navController: NavController

    override fun getLayoutId(): Int = R.layout.activity_notification_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph is inflated separately because its start destination can only be changed
        // before it is handed to the controller with setGraph.
        navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.NavGraph_Notification_Setting)
        navController = navHostFragment.navController

        // Given as the start destination's arguments, so whichever rule screen opens first
        // receives the device uuid under the key "uuid".
        val bundle = bundleOf("uuid" to argsLazy.uuid)

        // For example, CAM starts at camRuleSettingFragment, while every model outside the listed
        // ones yields null after finish() has been called.
        @IdRes val startDestination: Int? = when (argsLazy.model) {
            NDDeviceModel.MOTION -> R.id.motionSettingFragment
            NDDeviceModel.CAM -> R.id.camRuleSettingFragment
            NDDeviceModel.THERMO -> R.id.thermoRuleSettingFragment
            NDDeviceModel.SMART_METER -> R.id.houseTotalRuleSettingFragment
            NDDeviceModel.AIR_CONDITIONER, NDDeviceModel.DORVALIN, NDDeviceModel.EV_CHARGER, NDDeviceModel.STG_BATTERY,
            NDDeviceModel.EV_MONO_CHARGER, NDDeviceModel.FLOOR_HEATER -> R.id.deviceRuleSettingFragment
            else -> {
                Log.e("NotificationSetting", "Illegal device type ${argsLazy.model}")
                finish()
                null
            }
        }

        // For an unsupported model no graph is attached, so the host fragment never shows a
        // destination while the activity finishes.
        if (startDestination != null) {
            navGraph.setStartDestination(startDestination)
            navController.setGraph(navGraph, bundle)
        }

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            // Closes the activity rather than popping a single destination, so leaving from a
            // nested rule screen also ends the whole flow.
            setNavigationOnClickListener { finish() }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
