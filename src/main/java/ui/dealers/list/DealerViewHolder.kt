/*
 * Fills a settings row from a DealerItem. With a dealer id, the row shows the name and, on two
 * detail lines, the dealer name and id. Otherwise it shows the name and a one-line no-dealer
 * message.
 */
package ui.dealers.list

import android.widget.TextView
import app.geometry.SettingItemView
import app.grid.ClickableViewHolder
import app.grid.ListItem
import io.mirilin.dalretia.R

class DealerViewHolder(view: SettingItemView) : ClickableViewHolder(view, 0) {

    private val context = view.context
    private val nameView: TextView = view.findViewById(R.id.text)
    private val detailView: TextView = view.findViewById(R.id.desc)

    override fun bind(listItem: ListItem?) {
        val data = listItem as DealerItem?
        itemView.setOnClickListener(this)
        // A null item, a null dealer id and an empty dealer id all take the else branch.
        if (!data?.dealerInfo?.dealerId.isNullOrEmpty()) {
            nameView.text = data?.dealerInfo?.name
            detailView.setLines(2)
            // String templates print "null" for any missing dealer name.
            detailView.text = "${data?.dealerInfo?.dealerName}"+
                "\n"+"${data?.dealerInfo?.dealerId}"
        } else {
          nameView.text = data?.dealerInfo?.name
          detailView.setLines(1)
          detailView.text=context.getString(R.string.fragment_remote_touch_no_dealer)
        }
    }
}
