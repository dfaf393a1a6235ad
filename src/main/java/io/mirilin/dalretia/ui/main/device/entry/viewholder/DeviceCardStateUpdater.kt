/*
 * Maps a device's online status onto a card display state and assigns it to the holder's card, so
 * the card's look follows connectivity.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

fun DeviceViewHolder.applyOnlineStatus(status: NDDevice.OnlineStatus) {
    val state = when (status) {
        NDDevice.OnlineStatus.ONLINE -> DeviceCardView.State.Normal
        // Both disconnect kinds share the Offline state, and the exhaustive when covers every
        // status.
        NDDevice.OnlineStatus.DISCONNECT,
        NDDevice.OnlineStatus.FAKE_DISCONNECT,
        -> DeviceCardView.State.Offline
        NDDevice.OnlineStatus.UNFINISHED -> DeviceCardView.State.Error
        NDDevice.OnlineStatus.PROCESSING -> DeviceCardView.State.Processing
        NDDevice.OnlineStatus.CONNECTING -> DeviceCardView.State.Connecting
    }
    cardView.currentState = state
}
