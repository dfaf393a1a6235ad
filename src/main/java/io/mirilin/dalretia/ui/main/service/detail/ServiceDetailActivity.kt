/*
 * Hosts the service-detail navigation graph under a toolbar with an up arrow. onCreate takes the
 * NavController from the mainNavHost fragment and inflates service_detail_navigation. It then
 * picks the start destination from the intent extras and installs the graph, with those extras as
 * the start destination's arguments.
 */
package io.mirilin.dalretia.ui.main.service.detail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import ui.base.ObservingActivity
import app.click.ViewClickHandler
import app.gateway.callbacks.ServiceDetailActivityArgs as DestinationArgs
import io.mirilin.dalretia.R

class ServiceDetailActivity : ObservingActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun getLayoutId() = R.layout.activity_service_detail
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(ViewClickHandler(this, 9))
        // The cast throws if mainNavHost is missing or is not a NavHostFragment, so the activity
        // layout must declare it.
        supportFragmentManager
            .findFragmentById(R.id.mainNavHost)
            .let { it as NavHostFragment }
            .navController
            .let { navController ->
                this.navController = navController

                navController.navInflater.inflate(R.navigation.service_detail_navigation)
                    .let { navGraph ->
                        this.navGraph = navGraph
                        // Start from the destination passed in the intent extras, if any
                        navGraph.setStartDestination(intent.extras?.let { DestinationArgs.fromBundle(it) }?.destinationId ?: R.id.serviceDetailFragment)
                        // The start destination must be set before this call, because setGraph
                        // navigates to it at once. Passing the same extras hands them to that
                        // destination as its arguments, and the start fragment reads them through
                        // navArgs.
                        navController.setGraph(navGraph, intent.extras)
                    }
            }

    }
}
