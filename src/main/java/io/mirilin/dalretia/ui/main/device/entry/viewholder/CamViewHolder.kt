/*
 * Binds a camera accessory's card, which shows a thumbnail and a live button. bindDeviceInfo and
 * bindDashboard both call bindLive. bindLive enables the button only when online, loads the
 * thumbnail on an IO coroutine and posts it back on the main thread. A counter read by both
 * bindLive and its coroutine drops the results of every bind except the latest.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import views.setClickAction
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CamViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {

    companion object {
        const val placeholderId = 0
    }

    private val thumbnail = cardView.findViewById<ShapeableImageView>(R.id.buzzCameraThumbnail)
    private val placeholderImage = cardView.findViewById<ImageView>(R.id.buzzCameraPlaceholder)
    val liveButton = cardView.findViewById<RoundButton>(R.id.buzzCameraLiveButton)
    private var thumbRequest = 0

    init {
        liveButton.setClickAction(androidx.room.DispatchingFunction(this, 16))
    }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? = null

    override fun consumeDisconnect(data: DeviceInfo): Boolean {
        // Returning true makes the base refreshOnlineStatus skip the real status, so a DISCONNECT
        // card is shown as online.
        if ((data as AccessoryInfo).onlineStatus == NDDevice.OnlineStatus.DISCONNECT) {
            applyOnlineStatus(NDDevice.OnlineStatus.ONLINE)
            return true
        }
        return false
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        val data = info as AccessoryInfo?
        super.bindDeviceInfo(data)
        if (data != null) {
            bindLive(data)
        }
    }

    override fun bindDashboard(info: DeviceInfo) {
        bindLive(info as AccessoryInfo)
    }

    fun bindLive(data: AccessoryInfo) {
        // The counter is bumped before the early return as well, so a FAKE_DISCONNECT bind also
        // discards any load still running. For example, binds 1 and 2 both start loads; if load 1
        // finishes last, 1 != 2 and its bitmap is dropped.
        val request = ++thumbRequest
        val isOnline = data.onlineStatus == NDDevice.OnlineStatus.ONLINE
        liveButton.isEnabled = isOnline

        // FAKE_DISCONNECT skips loading and shows the placeholder at once.
        if (data.onlineStatus == NDDevice.OnlineStatus.FAKE_DISCONNECT) {
            showThumbnail(null)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = RemoteNas.loadThumb(data)
            // The player for this uuid is released after each thumbnail load, before the result is
            // posted.
            RemoteNas.releasePlayer(data.uuid)
            withContext(Dispatchers.Main) {
                if (request == thumbRequest) {
                    showThumbnail(bitmap)
                }
            }
        }
    }

    fun showThumbnail(bitmap: Bitmap?) {
        if (bitmap != null) {
            placeholderImage.visibility = View.INVISIBLE
            thumbnail.setImageBitmap(bitmap)
        } else {
            placeholderImage.visibility = View.VISIBLE
            thumbnail.setImageResource(R.drawable.ic_placeholder)
        }
    }
}
