/*
 * Navigation action toward the setup finish screen that carries the device name as a Bundle string
 * under the key deviceName.
 */
package gateway.dealer

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

data class ActionToDeviceSetupFinish(val deviceName: String): NavDirections {

    override val actionId: Int get() = R.id.action_gateway_dealer_fragment_to_device_setup_finish_fragment

    /**
     * A new Bundle is built on every read, so callers never share one.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("deviceName", this.deviceName)
        return result
    }

    /**
     * Equality and the hash below depend only on deviceName, so two actions with the same name are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToDeviceSetupFinish) return false
        if (deviceName != other.deviceName) return false
        return true
    }

    override fun hashCode(): Int = deviceName.hashCode()

    override fun toString(): String = "ActionGatewayDealerFragmentToDeviceSetupFinishFragment(deviceName=$deviceName)"
}
