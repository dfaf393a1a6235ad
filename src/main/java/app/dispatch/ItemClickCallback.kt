package app.dispatch

import android.view.View
import listener.ItemClickListener

/**
 * Click target of a post's inner list. Kind 0 hands the tap to the post row's own listener with
 * the post as item and the inner position, which PostClickListener reads as the index of the
 * tapped article or image.
 */
class ItemClickCallback(val holder: PostViewHolder, val kind: Int) : ItemClickListener {
    override fun onItemClick(view: View?, position: Int, item: Any?) {
        when (kind) {
            0 -> holder.clickListener?.onItemClick(view, position, holder.item)
        }
    }
}
