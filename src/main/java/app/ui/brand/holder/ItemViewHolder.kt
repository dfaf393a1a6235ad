package app.ui.brand.holder

import android.view.View
import android.widget.TextView
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.R
import items.NamedItem

/**
 * Holds one brand or model row; the bound item is kept so a click reports which entry the row
 * shows.
 */
class ItemViewHolder(itemView: View) : ClickableViewHolder(itemView) {

    init {
        itemView.setOnClickListener(this)
    }

    /** Binds the row to its entry, shows its name and whether that entry is the selected one. */
    fun bindWithSelection(data: NamedItem, selected: Boolean) {
        item = data
        itemView.findViewById<TextView>(R.id.tv_name).text = data.name
        itemView.isSelected = selected
    }
}
