/*
 * DiffUtil item callback whose change payload is what getChangeDetails returns, which is null
 * unless overridden.
 */
package app.grid

import androidx.recyclerview.widget.DiffUtil

abstract class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    open fun getChangeDetails(oldItem: ListItem, newItem: ListItem): DiffResult? = null

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        return getChangeDetails(oldItem, newItem)
    }
}
