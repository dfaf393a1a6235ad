/*
 * Hosts a navigation graph that a subclass picks through getGraphId. onCreate installs the
 * optional toolbar with an up button that calls onBackPressed. It then takes the controller from
 * the NavHostFragment in host_container, inflates the graph, and passes it with the launching
 * intent's extras to setupGraph. Subclasses may override setupGraph to adjust the graph or its
 * arguments before it is set.
 */
package devicesettings

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import io.mirilin.dalretia.R
import ui.base.ObservingActivity

abstract class NavigationActivity : ObservingActivity() {

    lateinit var navController: NavController

    override fun getLayoutId() = R.layout.activity_navigation

    abstract fun getGraphId(): Int

    open fun setupGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        navController.setGraph(graph, startDestinationArgs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar?>(R.id.toolbar)?.also {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.host_container) as NavHostFragment

        // Assigned before setupGraph runs, because its default body calls setGraph on this
        // controller.
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(getGraphId())
        val startDestinationArgs: Bundle? = intent.extras
        setupGraph(graph, startDestinationArgs)

    }
}
