/*
 * Abstract RecyclerView holder that keeps its bound item and optional listeners, and reports a tap
 * to the click listener with the current adapter position and item; bind and unbind hooks do
 * nothing unless overridden.
 */
package app.grid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screens.ItemLongClickListener
import holders.BindableHolder
import listener.ItemClickListener

abstract class ClickableViewHolder : RecyclerView.ViewHolder, BindableHolder, View.OnClickListener, View.OnLongClickListener {
    var item: ListItem? = null
    var clickListener: ItemClickListener? = null
    var longClickListener: ItemLongClickListener? = null

    constructor(itemView: View) : super(itemView)

    constructor(view: View, viewType: Int) : super(view)

    /**
     * A tap with no click listener set does nothing; the position is read at tap time, so it
     * follows later moves.
     */
    final override fun onClick(v: View?) {clickListener?.onItemClick(v, adapterPosition, item)}
    final override fun onLongClick(v: View?): Boolean {if (longClickListener != null) adapterPosition; return false}
    override fun onBindView() {}
    override fun onUnbindView() {}
}
