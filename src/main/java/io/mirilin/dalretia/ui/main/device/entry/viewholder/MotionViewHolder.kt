/*
 * Binds a motion accessory card that shows the latest motion duration and passes the reported
 * battery level to the card. All three bind paths end in bindMotion, which reads the latest
 * NDMotionDashboardInfo. getVisibleIds returns null for every state.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.TextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionDashboardInfo
import parsing.NumberParser
import util.TimeFormatter

internal class MotionViewHolder(view: DeviceCardView) : DeviceViewHolder(view) {
    private val motionText: TextView = view.findViewById(R.id.tv_motion)

    override fun bindItem(item: ListItem?) {
        val data = item as AccessoryInfo?
        super.bindDeviceInfo(data)
        data?.let { bindMotion(it) }
    }

    override fun bindDeviceInfo(deviceInfo: DeviceInfo?) {
        val data = deviceInfo as AccessoryInfo?
        super.bindDeviceInfo(data)
        data?.let { bindMotion(it) }
    }

    override fun bindDashboard(deviceInfo: DeviceInfo) {
        bindMotion(deviceInfo as AccessoryInfo)
    }

    private fun bindMotion(data: AccessoryInfo) {
        val info = (data.getLatestDashboardInfo<NDMotionDashboardInfo>())?.info
        // Without dashboard info, the motion text shows "--" and the card's battery value is
        // cleared to null.
        if (info == null) {
            motionText.text = "--"
            cardView.leftBatteryPower = null
            return
        }
        // A null motion shows "--"; otherwise TimeFormatter formats the duration with the view's
        // context. On the next line, a missing battery gives null and a present one is parsed
        // through parseIntOr with 0.
        motionText.text = info.motion?.let { duration ->
            TimeFormatter.formatDuration(motionText.context, duration)
        } ?: "--"
        // 剩余电量
        cardView.leftBatteryPower = info.battery?.let { NumberParser.parseIntOr(0, it) }
    }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return null
    }
}
