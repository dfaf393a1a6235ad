/*
 * A placeholder device-card holder that adds no behaviour of its own: getVisibleIds returns null
 * for every variant and every card state, and bindDashboard only casts the incoming info to
 * AccessoryInfo. The variant given to the constructor selects a branch, but all five branches
 * behave the same, so any variant value gives identical results.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView

class EmptyViewHolder(cardView: DeviceCardView, val variant: Int) : DeviceViewHolder(cardView) {
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return when (variant) {
            0 -> {
                when (state) {
                    else -> null
                }
            }
            1 -> {
                when (state) {
                    else -> null
                }
            }
            2 -> {
                when (state) {
                    else -> null
                }
            }
            3 -> {
                when (state) {
                    else -> null
                }
            }
            else -> {
                when (state) {
                    else -> null
                }
            }
        }
    }

    /**
     * The cast is the only effect here, so passing a DeviceInfo that is not an AccessoryInfo
     * throws ClassCastException whatever the variant.
     */
    override fun bindDashboard(info: DeviceInfo) {
        when (variant) {
            0 -> {
                val dInfo = info as AccessoryInfo
            }
            1 -> {
                val dInfo = info as AccessoryInfo
            }
            2 -> {
                val dInfo = info as AccessoryInfo
            }
            3 -> {
                val dInfo = info as AccessoryInfo
            }
            else -> {
                val dInfo = info as AccessoryInfo
            }
        }
    }
}
