/*
 * Base holder for device cards in a list. The constructor points the card's child-order query at
 * getVisibleIds. bindItem casts each item to DeviceInfo and calls bindDeviceInfo, which wires
 * click actions, sets the name and applies online status through refreshOnlineStatus. Subclasses
 * can override the consumeDisconnect hook to skip that status. applyPayload handles partial
 * updates by id, and coroutineContext comes from a MainScope, so launch runs on the main thread.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import views.setClickAction
import android.util.Log
import android.view.View
import app.grid.ClickableViewHolder
import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.SynchronizedIntList
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

abstract class DeviceViewHolder(
    val cardView: DeviceCardView,
) : ClickableViewHolder(cardView, 0), CoroutineScope {

    private val scope = MainScope()

    init {
        cardView.getChildOrderList = { getVisibleIds(it) }
    }

    override fun bindItem(item: ListItem?) {
        bindDeviceInfo(item as DeviceInfo)
    }

    abstract fun getVisibleIds(state: DeviceCardView.State): List<Int>?

    open fun refreshOnlineStatus(data: DeviceInfo) {
        if (consumeDisconnect(data)) {
            return
        }
        applyOnlineStatus(data.deviceOnlineStatus)
    }

    open fun consumeDisconnect(data: DeviceInfo): Boolean = false

    open fun bindDeviceInfo(info: DeviceInfo?) {
        cardView.setOnLongClickListener(this)
        // The card, its state view and its more view get a DeviceEntryClickAction with indices 0,
        // 1 and 2. A null info is shown as ONLINE and leaves the name and footer as they were.
        cardView.setClickAction(DeviceEntryClickAction(this, 0))
        cardView.stateView?.let { it.setClickAction(DeviceEntryClickAction(this, 1)) }
        cardView.more?.let { it.setClickAction(DeviceEntryClickAction(this, 2)) }
        if (info == null) {
            applyOnlineStatus(NDDevice.OnlineStatus.ONLINE)
        } else {
            refreshOnlineStatus(info)
            cardView.name?.text = info.deviceName
            cardView.footerIcon?.visibility = View.GONE
        }
    }

    abstract fun bindDashboard(info: DeviceInfo)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun applyPayload(data: DeviceInfo, changePayload: SynchronizedIntList) {
        for (id in changePayload.items) {
            // Ids are handled in list order. The first unknown id ends the loop, so any ids after
            // it are skipped. Attribute changes are only logged.
            when (id as Int) {
                PAYLOAD_ONLINE_STATUS -> {
                    Log.d(TAG, "Refresh online status")
                    refreshOnlineStatus(data)
                }

                PAYLOAD_DEVICE_NICKNAME -> {
                    Log.d(TAG, "Refresh device name")
                    cardView.name?.text = data.deviceName
                }

                PAYLOAD_DEVICE_DASHBOARD -> {
                    Log.d(TAG, "Refresh dashboard info")
                    bindDashboard(data)
                }

                PAYLOAD_DEVICE_ATTRIBUTES -> {
                    Log.d(TAG, "Refresh attributes")
                }

                else -> {
                    break
                }
            }
        }
    }

    companion object {
        private const val TAG = "DeviceViewHolder"

        /**
         * These are the payload ids that applyPayload reads.
         */
        internal const val PAYLOAD_ONLINE_STATUS = 1

        internal const val PAYLOAD_DEVICE_NICKNAME = 2

        internal const val PAYLOAD_DEVICE_DASHBOARD = 3

        internal const val PAYLOAD_DEVICE_ATTRIBUTES = 4
    }
}
