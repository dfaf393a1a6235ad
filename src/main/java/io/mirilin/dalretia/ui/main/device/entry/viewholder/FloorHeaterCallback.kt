/*
 * Acts as a function-object callback for a floor heater card, with kind choosing the behavior.
 * Kind 0 casts the argument to AirConRing and forwards it to holder.onClick. Any other kind casts
 * it to a Float ring value and rewrites the holder's status text from that value and the latest
 * dashboard info. It always returns Unit, and a wrong argument type throws at the cast.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo

class FloorHeaterCallback(
    private val holder: FloorHeaterViewHolder,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val ring = p1 as AirConRing
                holder.onClick(ring)
            }

            else -> {
                val value = p1 as Float
                val info = (holder.item as AccessoryInfo?)?.getLatestDashboardInfo<NDFloorHeaterDashboardInfo>()
                val statusText = holder.statusText
                // The auto label appears only for exactly 65 in temperature mode or exactly 17 in
                // level mode, and it also hides the unit and level texts. Missing info never
                // counts as auto.
                val isAutoTemperature =
                    info?.info?.let {
                        it.isUsingTemperatureMode() && value == 65f
                    } == true
                val isAutoLevel =
                    info?.info?.let {
                        it.isUsingLevelMode() && value == 17f
                    } == true
                statusText.text = if (isAutoTemperature || isAutoLevel) {
                    holder.context.getString(R.string.tag_ac_dorvalin_wh_mode_auto).also {
                        holder.unitText.visibility = View.GONE
                        holder.levelText.visibility = View.GONE
                    }
                } else {
                    // Otherwise a negative value shows "--" and any other value is formatted with
                    // 0 decimals, so 22.6 in temperature mode goes to the formatter.
                    if (value < 0) "--" else com.google.common.reflect.MergedHelpers.formatNumberOrDash(value, 0)
                }
            }
        }
        return Unit
    }
}
