package app.state

import android.view.View
import android.widget.TextView
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.location.nav.LabeledState

/**
 * A row for one labelled choice: shows the item's tag and marks the active item as selected.
 */
class BannerViewHolder(view: View, viewType: Int) : ClickableViewHolder(view, viewType) {

    override fun bind(listItem: ListItem?) {
        val state = listItem as LabeledState? ?: return
        itemView.setOnClickListener(this)
        (itemView as? TextView)?.text = state.tag
        itemView.isSelected = state.active
    }
}
