/*
 * Describes navigation from the detail screen to the PV screen with a device UUID and a host UUID.
 * Both go into the Bundle under keys that match the property names, and both decide equality and
 * the hash.
 */
package app.dashboard.device

import io.mirilin.dalretia.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ActionDarfonDetailToPv(
        val deviceUuid: String,
        val hostUuid: String
) : NavDirections {

    override val actionId = R.id.action_darfon_detail_to_pv_action_id

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("deviceUuid", this.deviceUuid)
            result.putString("hostUuid", this.hostUuid)
            return result
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is ActionDarfonDetailToPv) false
        else if (deviceUuid != other.deviceUuid) false
        else if (hostUuid != other.hostUuid) false
        else true
    }

    override fun hashCode(): Int {
        // The 31-multiplier combination depends on order, so swapping the two UUIDs changes the
        // hash. For example, a deviceUuid hash of 1 and a hostUuid hash of 2 give 33, and swapped
        // they give 63.
        var result = deviceUuid.hashCode()
        result = 31 * result + hostUuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionDarfonDetailFragmentToDarfonPvFragment(" +
                "deviceUuid=$deviceUuid, " +
                "hostUuid=$hostUuid)"
    }
}
