/*
 * Hosts the navigation graph for one device's channel screens. On creation it finds the nav
 * controller, makes the toolbar the action bar with up navigation, and then starts the graph. The
 * start destination gets the device uuid read from the activity's navigation arguments.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavArgsLazy
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.bratelin.HiltBrateLinActivity
import app.ui.bratelin.BrateLinActivityArgs
import app.signup.DispatchClickListener
import io.mirilin.dalretia.R

private const val initialValue = 0

class BrateLinActivity : HiltBrateLinActivity() {
    private val navGraphId: Int = R.navigation.module_bratelin_navigation

    private val navArgs: NavArgsLazy<BrateLinActivityArgs> = navArgs<BrateLinActivityArgs>()

    override fun getLayoutId(): Int {
        return R.layout.io_activity_pwd_channels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = this.findNavController(R.id.nav_host_fragment)
        // An empty top-level set means no destination counts as top-level, so the up arrow shows
        // on every screen, including the start screen.
        val appBarConfiguration = AppBarConfiguration
            .Builder(emptySet())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            setupActionBarWithNavController(
                navController,
                appBarConfiguration
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)

            // This runs after setSupportActionBar, so this listener is the one in place for
            // toolbar navigation clicks, not the action bar's default home dispatch.
            setNavigationOnClickListener(
                DispatchClickListener(
                    this@BrateLinActivity,
                    1 shl initialValue or initialValue or 1 shl 2
                )
            )
        }

        // Reading value parses the activity's intent extras on first access.
        val uuid = navArgs.value.uuid
        val bundle = bundleOf(
            "uuid" to uuid
        )

        // The graph is set last, so its start destination is created with the uuid bundle as its
        // arguments.
        navController.setGraph(navGraphId, bundle)
    }
}
