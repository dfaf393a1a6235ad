/*
 * Extends RecyclerView to hide or show a separate empty view based on the adapter's item count and
 * a gateway count. When there are gateways, the empty view appears only for an adapter with zero
 * items; otherwise it stays hidden.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyStateRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private var hasGateways = false

    private var emptyView: View? = null
    private val dataObserver = EmptyStateObserver(this)

    /**
     * Does nothing when there are gateways but no empty view or adapter has been set yet.
     */
    fun updateEmptyState() {
        if(hasGateways) {
            val emptyView = emptyView ?: return
            val adapter = adapter ?: return
            emptyView.visibility = if(adapter.itemCount == DEFAULT_COUNT) View.VISIBLE else View.GONE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter can
     * reach it. The empty state is then refreshed right away.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        getAdapter()?.registerAdapterDataObserver(dataObserver)
        updateEmptyState()
    }

    /**
     * Does not refresh the empty view itself; for example, a count of 0 takes effect only at the
     * next updateEmptyState call.
     */
    fun setCurrentGatewayCount(count: Int){
        hasGateways = count > DEFAULT_COUNT
    }

    fun setEmptyView(view: View) {
        emptyView = view
    }

    companion object {
        private const val DEFAULT_COUNT = 0
    }
}
