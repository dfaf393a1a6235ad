/*
 * Implements one Function1 whose behaviour is fixed by the operationType passed to its
 * constructor. The param is cast to the type that operation expects: a MenuItem, Paging's
 * CombinedLoadStates, or, for any other operation value, a Resource of latest events. A param of
 * the wrong type fails with ClassCastException. The events branch keeps the fragment's
 * notificationAdapter and toLatestEventOpt in step with the resource, and invoke returns Unit in
 * every case.
 */
package app.home

import android.view.MenuItem
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.mirilin.dalretia.databinding.HomeEntryContentBinding
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment

/**
 * Unified callback for HomeEntryFragment operations
 */
class HomeEntryCallback(
    private val fragment: HomeEntryFragment,
    private val operationType: Int
) : Function1<Any?, Any?> {

    companion object {
        /**
         * Only these two values are named; any other int selects the notification-resource branch.
         */
        const val OPERATION_MENU_ITEM_NAVIGATION = 0
        const val OPERATION_LOAD_STATE_ADAPTER = 1
    }

    override fun invoke(param: Any?): Any {
        when (operationType) {
            OPERATION_MENU_ITEM_NAVIGATION -> {
                // Handle menu item navigation
                val menuItem = param as MenuItem
                // Only the notification menu item scrolls the fragment's postList back to the top;
                // other items are ignored.
                if (menuItem.itemId == R.id.navigation_notification) {
                    fragment.postList.smoothScrollToPosition(0)
                }
            }
            // The swipe-refresh spinner shows exactly while the refresh load state is Loading and
            // is cleared for any other state.
            OPERATION_LOAD_STATE_ADAPTER -> {
                // Handle load state adapter
                val loadStates = param as CombinedLoadStates
                ((fragment.binding.h as HomeEntryContentBinding).swipeRefreshLayout as SwipeRefreshLayout).isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
            else -> {
                // Handle notification adapter
                val resource = param as Resource<List<LatestEvent>?>
                val status = resource.status

                val latestEventAdapter = fragment.notificationAdapter

                val data = resource.data
                // Branches are keyed on the enum ordinal, so reordering the status enum's
                // constants changes which branch runs.
                when (status.ordinal) {
                    3 -> {
                        // Null data counts as an empty list. The first event goes to
                        // toLatestEventOpt before the list is submitted.
                        val events = data as List<LatestEvent>? ?: emptyList()
                        if (events.isNotEmpty()) {
                            toLatestEventOpt(fragment, events[0])
                        }
                        latestEventAdapter.submitList(events)
                    }
                    0 -> {
                        val events = data as List<LatestEvent>?
                        val size = events?.size ?: 0
                        // With events, the list is shown and its first entry passed on. With null
                        // or empty data, the notification is hidden, the list cleared, and null
                        // passed on.
                        if (size > 0) {
                            latestEventAdapter.submitList(events ?: emptyList())
                            toLatestEventOpt(fragment, events?.get(0))
                        } else {
                            fragment.setNotificationVisible(false)
                            latestEventAdapter.submitList(emptyList())
                            toLatestEventOpt(fragment, null)
                        }
                    }
                    1 -> {
                        // Ordinal 1 only clears the list; any other ordinal changes nothing.
                        latestEventAdapter.submitList(emptyList())
                    }
                    else -> {
                    }
                }
            }
        }
        return Unit
    }
}
