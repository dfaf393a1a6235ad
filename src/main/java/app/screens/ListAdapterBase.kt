/*
 * Keeps the list in an AsyncListDiffer, which compares each submitted list with the current one so
 * that only changed rows are notified. getItems and getItemCount both read the differ's current
 * list. Partial rebinds receive the DiffResult payloads collected from the diff.
 */
package app.screens

import androidx.recyclerview.widget.AsyncListDiffer
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.grid.ListItem
import java.util.concurrent.locks.ReentrantLock

/**
 * Extends [BaseListAdapter] to add [AsyncListDiffer] based differencing of list
 */
abstract class ListAdapterBase(val itemCallback: ItemDiffCallback) : BaseListAdapter() {

    val lock = ReentrantLock()

    /**
     * Lazy, so the differ is created on first use, after the adapter and itemCallback exist.
     */
    private val differ: Lazy<AsyncListDiffer<ListItem>> = lazy { AsyncListDiffer(this, itemCallback) }

    final override fun getItems(): List<ListItem> {
        return differ.value.currentList
    }

    abstract fun bindWithPayloads(holder: ClickableViewHolder, position: Int, payloads: ArrayList<DiffResult>)

    open fun getCommitCallback(): Runnable? = null

    final override fun getItemCount(): Int = differ.value.currentList.size

    fun submitList(listItems: List<ListItem>) {
        lock.lock()
        // A copy is submitted so later changes to the caller's list cannot alter the list the
        // differ holds.
        val cloneList = listItems.toMutableList()
        differ.value.submitList(cloneList, getCommitCallback())
        lock.unlock()
    }

    final override fun onBindViewHolder(holder: ClickableViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val list = ArrayList<DiffResult>()
            payloads.forEach {
                // Payloads that are not DiffResult are skipped; if none remain, bindWithPayloads
                // still receives an empty list.
                val result = it as? DiffResult
                result?.let { diffResult ->
                    list.add(diffResult)
                }
            }
            holder.item = getItems()[position]
            bindWithPayloads(holder, position, list)
        } else {
            bindItem(holder, position)
        }
    }
}
