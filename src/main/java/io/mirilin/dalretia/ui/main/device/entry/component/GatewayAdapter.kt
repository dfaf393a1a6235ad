/*
 * Feeds gateway cards to a looping pager. updateItems keeps the real list in items and submits a
 * copy padded with the last gateway in front and the first at the end, so paging can wrap. Each
 * row's view type is its device model ordinal, and that picks the weather card or the plain
 * gateway card. Partial rebinds hand the first diff payload, an id list built by
 * GatewayDiffCallback, to the entry view holder.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import app.ui.adapter.ScopedListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.solvotec.DeferredActionRunnable
import app.device.entry.DeviceEntryStateHandler
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.viewholder.EntryViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.GatewayViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.GatewayWeatherViewHolder
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

internal class GatewayAdapter(
    diffCallback: GatewayDiffCallback
) : ScopedListAdapter(
    diffCallback
) {

    var itemListener: DeviceEntryStateHandler? = null

    /**
     * Index handed to itemListener after each commit, clamped to the last item.
     */
    var currentIndex = 0

    /**
     * The pager page to show when the next list commits (its commit callback, through pagingSource), pages shifted by one
     * (page 0 copies the last gateway); -1 for none.
     */
    var selectedPosition = -1

    fun updateItems(data: List<GatewayInfo>) {
        items = data
        val newItems = mutableListOf<ListItem>()
        if (items.isNotEmpty()) {
            // The flag is set only when a non-empty, padded list goes to submitList.
            hasPendingUpdate = true
            // Wrap the list with its last and first entries so paging can loop around
            newItems += data.last()
            // For gateways A, B and C the pager list is C, A, B, C, A. A single gateway A becomes
            // A, A, A.
            newItems += data
            newItems += data.first()
        } else {
            hasPendingUpdate = false
        }
        submitList(newItems)
    }

    /**
     * getItems() is the padded list, so position counts pager pages rather than indexes into
     * items, and every row must be a GatewayInfo.
     */
    override fun getItemViewType(position: Int): Int =
        (getItems()[position] as GatewayInfo).deviceModel.ordinal

    /**
     * RATOC_PELLEVIO_CONTROLLER gets the weather card; every other model gets the plain gateway
     * card.
     */
    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder =
        if (viewType == NDDeviceModel.RATOC_PELLEVIO_CONTROLLER.ordinal) {
            GatewayWeatherViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.nd_dalretia_card_gateway_weather
                ).apply {
                    // Both card kinds get the same left and right margin from
                    // camera_list_horizontal_margin. The card's layoutParams must be FrameLayout
                    // params for the cast to work.
                    val margin = resources.getDimension(R.dimen.camera_list_horizontal_margin).toInt()
                    val clp = layoutParams as FrameLayout.LayoutParams
                    clp.setMargins(margin, 0, margin, 0)
                }
            )
        } else {
            GatewayViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.nd_dalretia_card_gateway
                ).apply {
                    val margin = resources.getDimension(R.dimen.camera_list_horizontal_margin).toInt()
                    val clp = layoutParams as FrameLayout.LayoutParams
                    clp.setMargins(margin, 0, margin, 0)
                }
            )
        }

    /**
     * Builds a new runnable on each call from this adapter and the fixed code 12.
     */
    override fun getCommitCallback(): Runnable = DeferredActionRunnable(this, 12)

    /**
     * Only payloads[0] is read, and it must be the SynchronizedIntList that
     * GatewayDiffCallback.computePayload returns. The row item is cast to DeviceInfo.
     */
    override fun bindWithPayloads(holder: ClickableViewHolder, position: Int, payloads: ArrayList<DiffResult>) {
        (holder as EntryViewHolder).applyPayload(
            getItems()[position] as DeviceInfo,
            payloads[0] as SynchronizedIntList
        )
    }

    companion object {
        /**
         * One shared callback instance, exposed as a plain static field to Java callers.
         */
        @JvmField
        val diffCallback = GatewayDiffCallback()
    }
}
