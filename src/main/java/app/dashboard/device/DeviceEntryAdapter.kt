/*
 * Supplies the device-card list, where each item is a DeviceInfo and its model's ordinal is the
 * view type. createItemView maps that ordinal back to a battery, load, solar or CT holder built on
 * a DeviceCardView sized from itemSize. The battery holder picks its mode mapper from
 * selectedModel when it is created. Diff payloads reach bindWithPayloads, which hands the first
 * one to the holder. getCommitCallback returns the refresher field, which pendingCallback also
 * reads and writes.
 */
package app.dashboard.device

import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.screens.ListAdapterBase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.SynchronizedIntList
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceDiffCallback
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BatteryViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.DeviceViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.PWDBoardViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.SolarPowerViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.T2MSMViewHolder
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.battery.mode.OperationStatusResolver
import app.ui.callbacks.DarfonH7ModeMapper
import app.ui.callbacks.DarfonSc5001ModeMapper
import kotlin.math.ceil

class DeviceEntryAdapter(private val itemSize: SizeF) :
    ListAdapterBase(DeviceDiffCallback()) {

    /**
     * Read only when a battery holder is created, so a change here affects new holders only, not
     * existing ones.
     */
    var selectedModel: NDDeviceModel? = null

    /**
     * Null until setRefresher or pendingCallback assigns it; both write this one field.
     */
    private var refresher: Runnable? = null

    /**
     * Returns whatever setRefresher or pendingCallback last stored, which may be null.
     */
    override fun getCommitCallback(): Runnable? = refresher

    fun setRefresher(refresher: Runnable) {
        this.refresher = refresher
    }

    /** The commit callback of the update under way; cleared once its list is submitted. */
    var pendingCallback: Runnable?
        get() = refresher
        set(value) { refresher = value }

    /**
     * The ordinal round-trips through createItemView, which indexes NDDeviceModel.values() with
     * it; the cast throws if an item is not a DeviceInfo.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItems()[position] as DeviceInfo).deviceModel.ordinal
    }

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        // For example, an item whose model is STG_BATTERY yields that constant's ordinal, which
        // selects STG_BATTERY again here.
        val model = NDDeviceModel.values()[viewType]
        return when (model) {
            NDDeviceModel.STG_BATTERY -> {
                BatteryViewHolder((DeviceCardView(
                    parent.context,
                    R.layout.sub_device_card_battery,
                    model,
                    2
                ))).apply {
                    // DARFON_H7 and DARFON_SC5001 get their own mappers. Any other value,
                    // including null, falls back to OperationStatusResolver.
                    dataHolder = when (selectedModel) {
                        NDDeviceModel.DARFON_H7 -> DarfonH7ModeMapper()
                        NDDeviceModel.DARFON_SC5001 -> DarfonSc5001ModeMapper()
                        else -> OperationStatusResolver()
                    }
                    // The safe call skips this if the layout has no aio_batt_center view.
                    cardView.findViewById<TextView>(R.id.aio_batt_center)?.text = parent.context.getText(R.string.battery_center_label)
                    // The card's control-menu button reaches the list's listener as the holder's other clicks do.
                    cardView.findViewById<View>(R.id.control_menu_btn)?.setOnClickListener(this)
                }
            }
            // The load card uses the load layout and the default holder setup.
            NDDeviceModel.T2MS_M -> T2MSMViewHolder(
                (DeviceCardView(
                    parent.context,
                    R.layout.sub_device_card_load,
                    model,
                    2
                ))
            )
            NDDeviceModel.SOLAR_PW -> SolarPowerViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.sub_device_card_none,
                    model,
                    2
                )
            )
            // CT entries carry the PWD_BOARD model, so they land here.
            NDDeviceModel.PWD_BOARD -> PWDBoardViewHolder(
                DeviceCardView(
                    parent.context,
                    R.layout.sub_device_card_ct,
                    model,
                    2
                )
            )
            else -> throw IllegalArgumentException()
        }.apply {
            // Rounding up keeps fractional sizes from shrinking the card, for example a width of
            // 120.3 becomes 121.
            itemView.layoutParams.width = ceil(itemSize.width).toInt()
            itemView.layoutParams.height = ceil(itemSize.height).toInt()
            // The more button is hidden on every card that this adapter creates.
            cardView.more?.visibility = View.GONE
        }
    }

    /**
     * Only the first payload is used, so payloads must be non-empty and that entry must be a
     * SynchronizedIntList; otherwise indexing or the cast throws.
     */
    override fun bindWithPayloads(holder: ClickableViewHolder, i: Int, payloads: ArrayList<DiffResult>) {
        val deviceHolder = holder as DeviceViewHolder
        val deviceInfo = getItems()[i] as DeviceInfo
        deviceHolder.applyPayload(deviceInfo, payloads[0] as SynchronizedIntList)
    }
}
