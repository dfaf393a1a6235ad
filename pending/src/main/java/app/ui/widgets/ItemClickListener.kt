package app.ui.widgets

import android.view.View
import io.mirilin.dalretia.ui.main.home.entry.component.NotificationItemView

/**
 * Click on a latest-event row: part 0 is the keep/open icon and 1 the whole row. Both hand the
 * clicked view to the row's action handler, which tells them apart by the view.
 */
class ItemClickListener(
    val itemView: NotificationItemView,
    val part: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        itemView.actionHandler?.invoke(v)
    }
}
