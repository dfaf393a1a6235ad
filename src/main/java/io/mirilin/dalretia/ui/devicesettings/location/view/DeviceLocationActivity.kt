/*
 * Opens the device location flow. It inflates the location navigation graph, picks the first
 * screen from the launch arguments, and starts the graph with arguments built for the set-location
 * screen. A device whose setup is finished goes straight to the picker; otherwise the summary
 * screen comes first and forwards those same arguments when tapped. The toolbar's up button closes
 * the whole activity.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import io.mirilin.dalretia.R
import app.location.nav.DeviceLocationActivityArgs
import app.location.nav.DeviceLocationActivityBase
import app.location.nav.SetLocationFragmentArgs

class DeviceLocationActivity : DeviceLocationActivityBase() {

    override fun getLayoutId(): Int = R.layout.activity_location

    private val navArgs: DeviceLocationActivityArgs by navArgs()

    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The start destination must be changed before setGraph, because setGraph opens the start
        // screen at once.
        navGraph = navFragment.navController.navInflater.inflate(R.navigation.location_navigation)

        navController = navFragment.navController

        // One bundle serves either start screen, and only the uuid comes from the launch
        // arguments.
        val setLocationFragmentArgs =
            SetLocationFragmentArgs(navArgs.uuid, "", null).toBundle()

        val startMenuItemId = if (navArgs.setupFinished) {
            R.id.setLocationFragment
        } else {
            R.id.locationFragment
        }
        navGraph.setStartDestination(startMenuItemId)

        navController.setGraph(navGraph, setLocationFragmentArgs)

        findViewById<Toolbar?>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeButtonEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
            // This is set after setSupportActionBar so that this listener stays in effect, and up
            // leaves the activity instead of popping the back stack.
            setNavigationOnClickListener {
                finish()
            }
        }
    }
}
