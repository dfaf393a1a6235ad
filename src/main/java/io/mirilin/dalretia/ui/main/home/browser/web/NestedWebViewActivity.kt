/*
 * Hosts a nested navigation graph that opens the web view fragment with the url given to this
 * activity. The graph is inflated from the host fragment's controller, its start destination is
 * fixed, and then it is installed with a url argument.
 */
package io.mirilin.dalretia.ui.main.home.browser.web

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import ui.base.ObservingActivity
import io.mirilin.dalretia.R
import web.NestedWebViewArgs

class NestedWebViewActivity : ObservingActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_nested_webview
    }
    private val navArgs: NestedWebViewArgs by navArgs()
    lateinit var navController: NavController
    lateinit var navGraph: NavGraph

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        navController = findNavController(R.id.nested_nav_host_fragment)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nested_nav_host_fragment) as NavHostFragment
        navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.nested_web_view_nav_graph)
        navController = navHostFragment.navController
        // Must come before setGraph, since the start destination is read when the graph is
        // installed.
        navGraph.setStartDestination(R.id.web_view_fragment)
        // The "url" key must match the argument the web view fragment reads as args.url.
        navController.setGraph(navGraph,
            bundleOf(
                "url" to navArgs.url
            )
        )
    }
}
