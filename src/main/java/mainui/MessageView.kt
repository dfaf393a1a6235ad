/*
 * Handles a tap on the bottom bar item that is already selected. It finds that tab's navigation
 * host through the item id to tag map and unwinds only that host's own stack.
 */
package mainui

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Reselecting the current tab pops its host back to the graph's start destination.
 */
class MessageView(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager,
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        // When no fragment carries the mapped tag, or the id has no tag, the cast to
        // NavHostFragment throws.
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = selectedFragment.navController
        // With inclusive set to false the start destination itself stays, so the tab shows it;
        // when it is already current nothing pops.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
