package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.grid.ClickableViewHolder
import app.grid.ListItem
import listener.ItemClickListener

/**
 * Adapter over a list of clickable rows of one item type; the holders report their clicks to the
 * adapter, which hands them to onItemClick with the row's item.
 */
abstract class ClickableListAdapter<T : ListItem> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemClickListener {

    abstract fun itemList(): List<T>

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): ClickableViewHolder

    abstract fun bindViewHolder(holder: ClickableViewHolder, position: Int)

    abstract fun onItemClick(view: View?, position: Int, item: ListItem)

    abstract fun onItemLongClick(view: View, position: Int, item: T?)

    override fun getItemCount(): Int = itemList().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as ClickableViewHolder, position)
    }

    /** A holder's click, with the item bound to it. */
    override fun onItemClick(view: View?, position: Int, item: Any?) {
        onItemClick(view, position, item as ListItem)
    }
}
