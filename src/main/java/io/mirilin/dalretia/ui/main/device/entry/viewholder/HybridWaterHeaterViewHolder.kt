/*
 * Fills in a hybrid water heater card from the latest NDHybridWaterHeaterDashboardInfo of an
 * AccessoryInfo. Every bind path ends in updateWaterHeater, which picks the heater drawable and
 * the status label. While the device is online, it also sets the card state.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView

import items.heaterStatusLabel
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterDashboardInfo

class HybridWaterHeaterViewHolder(cardView: DeviceCardView) :
    DeviceViewHolder(cardView) {

    private val iconView: ImageView = cardView.findViewById(R.id.iv_hybrid_heater)
    private val statusText: TextView = cardView.findViewById(R.id.tv_hybrid_heater_status)
    private val context by lazy { cardView.context }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return null
    }

    override fun bind(item: ListItem?) {
        val data = item as AccessoryInfo?
        super.bindDeviceInfo(data)

        data?.apply { updateWaterHeater(this) }
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        val data = info as AccessoryInfo?
        super.bindDeviceInfo(data)

        data?.apply { updateWaterHeater(this) }
    }

    override fun bindDashboard(info: DeviceInfo) {
        updateWaterHeater(info as AccessoryInfo)
    }

    /**
     * Without dashboard info, the card shows the hybrid_water_heater_image_resource_2 drawable and
     * "--", and the card state is left unchanged.
     */
    fun updateWaterHeater(data: AccessoryInfo) {
        val dashboardInfo = data.getLatestDashboardInfo<NDHybridWaterHeaterDashboardInfo>()
        val info = dashboardInfo?.info

        if (info == null) {
            iconView.setImageResource(R.drawable.hybrid_water_heater_image_resource_2)
            statusText.text = "--"
        } else {
            // The card state changes only while online. Offline devices still get the icon and
            // label from the info.
            if (data.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
                // device is online
                if (info.isSetting == true) {
                    // A null isSetting counts as false. In Setting state the method returns before
                    // touching the icon and label, so they keep their previous content.
                    cardView.currentState = DeviceCardView.State.Setting
                    return
                } else {
                    cardView.currentState = DeviceCardView.State.Normal
                }
            }

            // Only NotHeating selects the first drawable. Every other status, including null,
            // shows the _2 drawable.
            when (info.waterHeaterStatus) {
                NDDorvalinControls.WaterHeaterStatus.NotHeating -> {
                    iconView.setImageResource(R.drawable.hybrid_water_heater_image_resource)
                }
                else -> {
                    iconView.setImageResource(R.drawable.hybrid_water_heater_image_resource_2)
                }
            }
            // A non-null status is turned into text by heaterStatusLabel. A null status shows
            // "--".
            statusText.text = info.waterHeaterStatus?.let { heaterStatusLabel(it, context) } ?: "--"
        }
    }
}
