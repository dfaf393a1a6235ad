/*
 * Hosts the gallery navigation graph. onCreate styles the window, runs the base setup and finds
 * the nav host fragment. It then inflates the gallery graph with GalleryFragment as the start
 * destination and gives that fragment the launching intent's extras as its arguments.
 */
package io.mirilin.dalretia.ui.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import ui.base.ObservingActivity
import io.mirilin.dalretia.R

/**
 * Container of Image Viewer fragment
 */
class ImageGalleryActivity : ObservingActivity() {

    /**
     * Both lateinit fields are assigned in onCreate and must not be read before it runs.
     */
    lateinit var navController: NavController

    lateinit var navGraph: NavGraph

    override fun getLayoutId(): Int = R.layout.activity_image_gallery

    override fun onCreate(savedInstanceState: Bundle?) {
        // The black status bar and stable layout flag are applied before the base onCreate runs.
        window.run {
            statusBarColor = Color.BLACK
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        super.onCreate(savedInstanceState)
        val navController =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_image_gallery) as NavHostFragment
        this.navController = navController.navController
        navGraph = this.navController.navInflater.inflate(R.navigation.gallery_navigation).apply {
            // Sets the start destination in code, whatever the graph resource declares.
            setStartDestination(R.id.galleryFragment)
        }
        // Pass the intent extras as arguments of the start destination
        this.navController.setGraph(navGraph, this.intent.extras)
    }
}
