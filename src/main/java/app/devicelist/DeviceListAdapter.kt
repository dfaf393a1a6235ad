/*
 * Shows a device list in a RecyclerView, displaying only the FlaggedEntry items of whatever list
 * is handed in. submitList stores the list it is given, refills visibleItems with its flagged
 * entries, passes visibleItems to ListAdapter and then rebinds everything. Item count, view type
 * and binding all read visibleItems, not ListAdapter's current list. View type 0 pairs the flag
 * layout with ItemViewHolder, and type 1 pairs the simple layout with SimpleItemViewHolder. Icon
 * clicks go to a ClickDispatcher built from code 7, this adapter and the bound entry.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.entries.FlaggedEntry
import app.entries.LabeledEntry
import app.entries.PlainEntry
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import item.holder.ItemViewHolder
import item.holder.SimpleItemViewHolder

class DeviceListAdapter(diffCallback: ItemDiffCallback) :
    ListAdapter<LabeledEntry, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Keeps the list exactly as submitted, including PlainEntry items or null. The items getter
     * reads a null here as an empty list.
     */
    var submittedList: List<LabeledEntry>? = null
    /**
     * After each submitList this holds only the FlaggedEntry items. Row count, view types and
     * binding all depend on it.
     */
    val visibleItems = mutableListOf<LabeledEntry>()

    /** The list the screen hands over; its entries go through submitList. */
    var items: List<*>
        get() = submittedList.orEmpty()
        set(value) = submitList(value.filterIsInstance<LabeledEntry>())

    override fun getItemViewType(position: Int): Int {
        // FlaggedEntry maps to 0 and PlainEntry to 1, matching the numbers onCreateViewHolder
        // expects. Any other LabeledEntry subclass throws.
        return when (visibleItems[position]) {
            is FlaggedEntry -> 0
            is PlainEntry -> 1
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visibleItems[position]
        when (item) {
            is FlaggedEntry -> {
                // This cast holds only because view type 0 makes onCreateViewHolder build an
                // ItemViewHolder. If the two mappings drift apart, it throws ClassCastException.
                holder as ItemViewHolder
                holder.titleView.text = item.label
                holder.subtitleView.text = item.description
                // The icon is made visible and its listener is replaced on every bind, so a
                // recycled holder never keeps the previous entry's state or click target.
                holder.iconView.apply {
                    visibility = View.VISIBLE
                    setImageResource(if (item.selected) R.drawable.radio_button_on else R.drawable.radio_button_off)
                    setOnClickListener(ClickDispatcher(7, this@DeviceListAdapter, item))
                }
            }
            is PlainEntry -> {
                holder as SimpleItemViewHolder
                holder.titleView.text = item.label
                holder.subtitleView.text = item.description
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_labeled_flag, parent, false)
                ItemViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_labeled_simple, parent, false)
                SimpleItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Only FlaggedEntry items are kept; visibleItems is refilled from each list. The same list
     * instance goes to super each time, which ignores it after the first, so the change is told
     * here.
     */
    override fun submitList(list: List<LabeledEntry>?) {
        submittedList = list
        visibleItems.apply {
            clear()
            // A null list leaves visibleItems empty. For example, [Flagged A, Plain B, Flagged C]
            // gives visibleItems [A, C], while submittedList keeps all three.
            addAll(list?.filterIsInstance<FlaggedEntry>() ?: emptyList())
        }
        super.submitList(visibleItems)
        notifyDataSetChanged()
    }
}
