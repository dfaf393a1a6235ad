/*
 * Hosts the network settings navigation flow. In onCreate it resolves the available device for the
 * launch model and stores it in the shared setup view model. It then inflates the navigation
 * graph, picks the start destination from the model and the setup-finished flag, and installs the
 * graph with the launch arguments. A toolbar, when present, becomes the action bar with an up
 * button routed to back handling.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.NetworkSettingViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import app.devicesettings2.NetworkSettingActivityBase
import app.devicesettings2.NetworkSettingActivityArgs as NetworkSettingArgs

class NetworkSettingActivity : NetworkSettingActivityBase() {

    override fun getLayoutId(): Int = R.layout.activity_network_setting

    private val navArgs by navArgs<NetworkSettingArgs>()
    private val networkSettingViewModel by viewModels<NetworkSettingViewModel>()
    /**
     * Scoped to this activity, so fragments that read it at activity scope see the device assigned
     * in onCreate.
     */
    private val deviceSetupViewModel: DeviceSetupViewModel by viewModels()

    private lateinit var navGraph: NavGraph
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Update available device
        deviceSetupViewModel.availableDevice = networkSettingViewModel.getAvailableDevice(navArgs.model)

        // navigation
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.network_setting_container) as NavHostFragment
        navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.network_setting_nav_graph)
        navController = navHostFragment.navController

        // The start destination must be set before setGraph, because setGraph navigates straight
        // to the graph's start destination.
        navGraph.setStartDestination(
            networkSettingViewModel.getStartDestination(navArgs.model, navArgs.setupFinished)
        )

        val arg = navArgs.toBundle()

        // The launch arguments become the start destination's arguments, so the first screen
        // receives the same model and setup-finished values.
        navController.setGraph(navGraph, arg)

        // This is null when the layout has no toolbar, and then the action bar setup is skipped.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            this@NetworkSettingActivity.setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
