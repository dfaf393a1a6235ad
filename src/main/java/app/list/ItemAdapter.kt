/*
 * RecyclerView adapter that shows a list of WiFiNetworkItem SSIDs. Each row is inflated from
 * view_ssid_item and gets the SSID text. Its icon is hidden for open networks. The bound item goes
 * into the view tag, and a ViewClickHandler built with this adapter and code 22 takes the click.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewClickHandler
import app.dispatch.IndexedCallback
import io.mirilin.dalretia.R

class ItemAdapter(val listener: IndexedCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<WiFiNetworkItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        with(holder as ItemViewHolder) {
            val item = items[position]
            textView?.text = item.ssid
            iconView?.visibility =
                if (item.isOpenNetwork()) View.INVISIBLE
                else View.VISIBLE
            // Storing the item in the tag lets the click path read which network was tapped.
            view.tag = item
            view.setOnClickListener(ViewClickHandler(this@ItemAdapter, 22))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.view_ssid_item,
            parent,
            false
        )
        return ItemViewHolder(itemView)
    }
}
