package io.mirilin.dalretia.ui.main.device.entry.viewholder

import views.setClickAction
import android.widget.ImageView
import app.cache.db.GatewayDaoHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import app.grid.ListItem
import kotlinx.coroutines.launch

/**
 * The PellevioViewHolder class is a ViewHolder that extends DeviceViewHolder.
 * It handles binding device information and setting up click actions for a light switch button and an image view.
 *
 * @param cardView The DeviceCardView instance associated with this ViewHolder.
 * @param type The type of device this ViewHolder is handling: 0 for lighting, 1 for TV.
 *
 * @property light The RoundButton instance that represents the light switch button.
 * @property setting The ImageView instance that represents the setting image view.
 * @property repository The GatewayDaoHolder obtained from the DalretiaDatabase instance.
 * @property code The code string for this type: "0" for type 1, "183" otherwise.
 *
 * The class overrides the bindItem and bindDeviceInfo methods from DeviceViewHolder.
 * In both methods, it first calls the corresponding method in the superclass, then
 * launches a coroutine to bind the lighting or TV information.
 */
class PellevioViewHolder(cardView: DeviceCardView, val type: Int) : DeviceViewHolder(cardView) {
    override fun getVisibleIds(state: io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State): List<Int>? {
        return null
    }

    val light: RoundButton
    val setting: ImageView
    val repository: GatewayDaoHolder
    val code: String

    /**
     * Both branches find the same views and repository; they differ only in the code string and
     * the click action type.
     */
    init {
        if (type == 1) {
            // The lazy value is created but never read.
            lazy { cardView.context }
            light = cardView.findViewById(R.id.epower_switch)
            setting = cardView.findViewById(R.id.buzz_simple_card_info_image)
            repository = DalretiaDatabase.getInstance().gatewayHolder()
            code = "0"
            // Index 0 marks the switch button and 1 the setting image for the click action.
            light.setClickAction(CardClickActionAlt(this, 0))
            setting.setClickAction(CardClickActionAlt(this, 1))
        } else {
            // The lazy value is created but never read.
            lazy { cardView.context }
            light = cardView.findViewById(R.id.epower_switch)
            setting = cardView.findViewById(R.id.buzz_simple_card_info_image)
            repository = DalretiaDatabase.getInstance().gatewayHolder()
            code = "183"
            light.setClickAction(CardClickAction(this, 0))
            setting.setClickAction(CardClickAction(this, 1))
        }
    }

    override fun bindItem(item: ListItem?) {
        // Type 0 binds lighting; every other value, not only 1, binds TV.
        when(type) {
            0 -> {
                item as AccessoryInfo?
                super.bindDeviceInfo(item)
                if (item != null) {
                    launch {
                        // Lighting data loads in a coroutine, so the bind returns before the views
                        // change; null items skip it.
                        bindLighting(item)
                    }
                }
            }
            else -> {
                item as AccessoryInfo?
                super.bindDeviceInfo(item)
                if (item != null) {
                    launch {
                        bindTv(item)
                    }
                }
            }
        }

    }

    /**
     * Dashboard updates do nothing for either type; content changes only through bindItem and
     * bindDeviceInfo.
     */
    override fun bindDashboard(info: DeviceInfo) {
        when(type) {
            0 -> {
            }
            else -> {
            }
        }

    }

    /**
     * Mirrors bindItem, so both entry points give the same result for the same accessory.
     */
    override fun bindDeviceInfo(info: DeviceInfo?) {
        when(type) {
            0 -> {
                info as AccessoryInfo?
                super.bindDeviceInfo(info)
                if (info != null) {
                    launch {
                        bindLighting(info)
                    }
                }
            }
            else -> {
                info as AccessoryInfo?
                super.bindDeviceInfo(info)
                if (info != null) {
                    launch {
                        bindTv(info)
                    }
                }
            }
        }

    }
}
