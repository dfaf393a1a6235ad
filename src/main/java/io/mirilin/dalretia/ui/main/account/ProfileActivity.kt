/*
 * Hosts the profile navigation graph under a toolbar. onCreate finds the NavController of the
 * profile nav host, makes the toolbar the support action bar, and ties the two together so the up
 * arrow follows navigation, with fragmentProfile as the only top-level destination. Clicks on the
 * toolbar's navigation icon are then sent to the back-press dispatcher.
 */
package io.mirilin.dalretia.ui.main.account

import account.HiltActivityBase
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import io.mirilin.dalretia.R

class ProfileActivity : HiltActivityBase() {

    override fun getLayoutId(): Int =
        R.layout.activity_profile

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup goes by the nav host's view id, so the layout holding that id must already be
        // set on the activity.
        val navController = findNavController(R.id.nav_host_fragment_profile)

        // Allow navigation to top level
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(R.id.fragmentProfile))
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener { false })
            .build()

        // When the layout has no profile_toolbar, all action bar and up-arrow setup is skipped.
        findViewById<Toolbar>(R.id.profile_toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            // Middleware between Toolbar and NavController
            // which translates clicks on up arrow to navController.navigateUp()
            setupActionBarWithNavController(navController, appBarConfiguration)
            this@ProfileActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this@ProfileActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
            this@ProfileActivity.supportActionBar?.setHomeButtonEnabled(true)
            this@ProfileActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            // Set last, so this listener handles the arrow's clicks and sends them to the
            // back-press dispatcher.
            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
