/*
 * Hosts the PoC detail navigation graph. It reads uuid and hostUuid from its own navigation
 * arguments and starts the poc_detail graph with them as the start destination's arguments. It
 * also installs the toolbar as the action bar with an up button. Pressing that button closes the
 * whole activity instead of stepping back within the graph.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.dashboard.device.BaseActivity
import app.dashboard.device.DarfonPocArgs as DetailActivityArgs
import io.mirilin.dalretia.R

class DarfonPOCActivity : BaseActivity() {

  private val navArgs by navArgs<DetailActivityArgs>()

  private lateinit var navController: NavController

  override fun getLayoutId(): Int = R.layout.activity_poc

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_fragment_container) as NavHostFragment
    navController = navHostFragment.navController
    val navGraph = navController.navInflater.inflate(R.navigation.poc_detail)
    // Passing the bundle with setGraph is what makes these values the start fragment's arguments.
    // The keys must match what DarfonDetailFragment reads.
    navController.setGraph(
      navGraph,
      bundleOf(
        "uuid" to navArgs.uuid,
        "hostUuid" to navArgs.hostUuid
      )
    )
    // If the layout has no toolbar, the action bar setup is skipped.
    findViewById<Toolbar?>(R.id.toolbar)?.run {
      setSupportActionBar(this)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setDisplayShowHomeEnabled(true)
      supportActionBar?.setHomeButtonEnabled(true)
      supportActionBar?.setDisplayShowTitleEnabled(false)

      // This closes the activity even when the graph has deeper destinations on its back stack.
      setNavigationOnClickListener {
        finish()
      }
    }
  }

  companion object {

    private const val DEFAULT_VALUE = 0

  }

}
