/*
 * Describes navigation from the detail screen to the battery screen with one device UUID, passed
 * as a Bundle argument; equality and hash depend only on that UUID.
 */
package app.dashboard.device

import io.mirilin.dalretia.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ActionDarfonDetailToBattery(
        val deviceUuid: String
) : NavDirections {

    override val actionId = R.id.action_darfon_detail_to_battery_action_id

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so a caller that changes the returned Bundle
            // does not affect later reads.
            val result = Bundle()
            result.putString("deviceUuid", this.deviceUuid)
            return result
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is ActionDarfonDetailToBattery) false
        else if (deviceUuid != other.deviceUuid) false
        else true
    }

    override fun hashCode(): Int = deviceUuid.hashCode()

    override fun toString(): String {
        return "ActionDarfonDetailFragmentToDarfonBatteryFragment(" +
                "deviceUuid=$deviceUuid)"
    }
}
