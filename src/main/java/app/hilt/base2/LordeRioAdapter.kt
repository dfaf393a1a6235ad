/*
 * Maps each list item's type number to a holder when rows are created, and applies change payloads
 * to existing detail holders on a partial rebind. getItemViewType reads the type from the
 * MotionListItem. createItemView turns 0 into a section spacer, 1 to 4 into detail holders with
 * highlighted and expanded set per type, and any other number into an empty spacer.
 * bindWithPayloads updates only LordeRioHolder rows, then refreshes their background.
 */
package app.hilt.base2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.screens.ListAdapterBase
import holder.MotionBaseHolder
import holder.LordeRioHolder
import holder.MotionSpacerHolder
import io.mirilin.dalretia.R
import app.motion.MotionListItem

class LordeRioAdapter(itemDiffCallback: ItemDiffCallback) : ListAdapterBase(itemDiffCallback) {

    override fun createItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ClickableViewHolder {
        // Type 1 sets highlighted, 3 sets expanded, 4 sets both and 2 neither; for example, type 4
        // yields an expanded, highlighted detail row.
        return when (viewType) {
            0 -> MotionSpacerHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_section_spacing, parent, false),
                1
            )

            1 -> LordeRioHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_status_detail, parent, false)
            ).apply { this.highlighted = true }

            2 -> LordeRioHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_status_detail, parent, false)
            )

            3 -> LordeRioHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_status_detail, parent, false)
            ).apply { this.expanded = true }

            4 -> LordeRioHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_status_detail, parent, false)
            ).apply {
                this.highlighted = true
                this.expanded = true
            }

            else -> MotionSpacerHolder(View(parent.context), 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Throws ClassCastException if an item is not a MotionListItem; a type that createItemView
        // does not know gets an empty spacer.
        val item = getItems()[position] as MotionListItem
        return item.type
    }

    /**
     * Reads only the first payload, so the list must be non-empty and its first entry a
     * LordeRioChangePayload; spacer holders are skipped.
     */
    override fun bindWithPayloads(
        holder: ClickableViewHolder,
        position: Int,
        list: ArrayList<DiffResult>
    ) {
        (holder as MotionBaseHolder).apply {
            if (this is LordeRioHolder) {
                // A payload of any other LordeRioChangePayload subclass matches neither branch, so
                // only updateBackground runs.
                when (val payload = list.get(0) as LordeRioChangePayload) {
                    is ListItemPayload -> {
                        startTime = null
                        listItemType = payload.listItemType
                        if (startTime != null) {
                            timeView.visibility = View.VISIBLE
                            titleView.visibility = View.GONE
                        } else {
                            timeView.visibility = View.GONE
                            titleView.visibility = View.VISIBLE
                        }
                        updateToggle(payload.highlighted)
                        setCount(payload.index)
                    }

                    is TimedItemPayload -> {
                        // Detail payloads hand all four fields to bindDetail instead of setting
                        // views here.
                        bindDetail(payload.index, payload.listItemType, payload.active, payload.timestampMillis)
                    }
                }
                // Runs after either payload branch, once per rebind of a detail holder.
                updateBackground()
            }
        }
    }
}
