package app.ui.widgets

import app.grid.ItemDiffCallback
import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent

/**
 * Diff for the home board's latest events: one row per event key (device, scope, trigger time, the
 * event table's primary key).
 */
class NotificationDiffCallback : ItemDiffCallback() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        val old = (oldItem as LatestEvent).event
        val new = (newItem as LatestEvent).event
        return old.deviceUuid == new.deviceUuid && old.scope == new.scope &&
            old.triggeredAt == new.triggeredAt
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }
}
