package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.devicesettings.ethernet.NamedItem

/**
 * Holds one Ethernet mode row; the bound item is kept so clicks can tell which mode the row shows.
 */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var itemData: NamedItem? = null
        private set

    /** Binds the row to its mode and shows whether that mode is the selected one. */
    fun bind(data: NamedItem, checked: Boolean) {
        itemData = data
        itemView.isSelected = checked
    }
}
