/*
 * Provides the RecyclerView plumbing shared by list adapters. Subclasses only create holders; this
 * class sets itself as each new holder's click and long-click listener, binds items read through
 * getItems(), and forwards clicks to the external listener. Attach and detach events are passed on
 * to the holder's onBindView and onUnbindView.
 */
package app.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener
import app.grid.ClickableViewHolder
import app.grid.ListItem

/**
 * Base [RecyclerView.Adapter] to support clickable list items.
 */
abstract class BaseListAdapter : RecyclerView.Adapter<ClickableViewHolder>(), ItemClickListener, ItemLongClickListener {

    /**
     * Receives clicks from dispatchItemClick; while it is null, clicks go nowhere.
     */
    var listener: ItemClickListener? = null

    @JvmField
    var items: List<ListItem> = arrayListOf()

    /**
     * Item count and default binding both go through this, so a subclass that overrides it keeps
     * the two consistent.
     */
    open fun getItems() = items

    abstract fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder

    open fun bindItem(holder: ClickableViewHolder, position: Int) {
        val item = getItems()[position]
        holder.item = item
        holder.bind(item)
    }

    open fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        listener?.onItemClick(view, position, item)
    }

    override fun getItemCount() = getItems().size

    override fun onBindViewHolder(holder: ClickableViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Final, so every holder ends up with this adapter as its listeners even if createItemView set
     * others.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = createItemView(inflater, parent, viewType)
        viewHolder.clickListener = this
        viewHolder.longClickListener = this
        return viewHolder
    }

    override fun onItemClick(view: View, position: Int, item: Any) {
        // The cast throws ClassCastException if a holder reports an item that is not a ListItem.
        dispatchItemClick(view, position, item as ListItem)
    }

    final override fun onViewAttachedToWindow(holder: ClickableViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onBindView()
    }

    override fun onViewDetachedFromWindow(holder: ClickableViewHolder) {
        handleViewDetached(holder)
    }

    open fun handleViewDetached(holder: ClickableViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onUnbindView()
    }
}
