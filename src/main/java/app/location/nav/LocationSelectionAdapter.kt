/*
 * Shows location choices as a single-selection list: every row is a BannerViewHolder that reports
 * clicks back to this adapter. Both click entry points end in selectItem, which moves the active
 * flag from the previously selected LabeledState to the clicked one.
 */
package app.location.nav

import io.mirilin.dalretia.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.screens.BaseListAdapter
import app.state.BannerViewHolder

class LocationSelectionAdapter : BaseListAdapter() {
    override fun createItemView(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        val view = layoutInflater.inflate(R.layout.layout_catalog_list_view, parent, false)
        val holder = BannerViewHolder(view, 1)
        holder.clickListener = this
        return holder
    }

    override fun dispatchItemClick(view: View, position: Int, data: ListItem) {
        selectItem(view, position, data as LabeledState)
    }

    override fun onItemClick(view: View, position: Int, data: Any) {
        selectItem(view, position, data as LabeledState)
    }

    fun selectItem(view: View, position: Int, data: LabeledState) {
        // Calls the base dispatch through super, so the overridden dispatchItemClick is not
        // re-entered.
        super.dispatchItemClick(view, position, data)
        val index = this.selectedPosition
        if (index >= 0) {
            val previousState = this.items[index] as LabeledState
            previousState.active = false
            this.notifyItemChanged(this.selectedPosition)
        }
        val selectedState = this.items[position] as LabeledState
        selectedState.active = true
        this.notifyItemChanged(position)
        this.selectedPosition = position
    }

    /**
     * Starts at 0, so the first click clears item 0's active flag before marking the clicked row;
     * a negative value skips that step.
     */
    var selectedPosition: Int = 0
}
