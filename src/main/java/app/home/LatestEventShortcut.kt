package app.home

import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment

/**
 * Shows the newest event in the home board's shortcut row. A null event leaves the row as it was
 * (NotificationItemView keeps its views for a null event).
 */
fun toLatestEventOpt(fragment: HomeEntryFragment, event: LatestEvent?) {
    fragment.notificationShortCut.data = event
}
