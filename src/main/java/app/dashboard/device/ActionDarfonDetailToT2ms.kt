/*
 * Describes navigation from the detail screen to the T2ms screen with a device UUID and two
 * NDDeviceScope values, one for normal usage and one for reverse usage. The arguments getter
 * writes each scope as a Parcelable or a Serializable, whichever NDDeviceScope implements, and
 * throws if it implements neither. Equality and the hash cover all three properties.
 */
package app.dashboard.device

import io.mirilin.dalretia.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.io.Serializable

class ActionDarfonDetailToT2ms(
        val deviceUuid: String,
        val scopeNormalUsage: NDDeviceScope,
        val scopeReverseUsage: NDDeviceScope
) : NavDirections {

    override val actionId = R.id.action_darfon_detail_to_t2ms_action_id

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("deviceUuid", this.deviceUuid)
            // The check runs on the declared class, not on the value, so both scopes always take
            // the same branch. Parcelable wins when the type implements both.
            if (Parcelable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
                result.putParcelable("scopeNormalUsage", this.scopeNormalUsage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
                // Java enums implement Serializable, so an enum NDDeviceScope lands here unless it
                // is also Parcelable.
                result.putSerializable("scopeNormalUsage", this.scopeNormalUsage as Serializable)
            } else {
                // This is thrown on each read of arguments, not at construction, so an unsupported
                // scope type only shows up when navigation is attempted.
                throw UnsupportedOperationException(
                        NDDeviceScope::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
                result.putParcelable("scopeReverseUsage", this.scopeReverseUsage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NDDeviceScope::class.java)) {
                result.putSerializable("scopeReverseUsage", this.scopeReverseUsage as
                        Serializable)
            } else {
                throw UnsupportedOperationException(
                        NDDeviceScope::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is ActionDarfonDetailToT2ms) false
        else if (deviceUuid != other.deviceUuid) false
        else if (scopeNormalUsage != other.scopeNormalUsage) false
        else if (scopeReverseUsage != other.scopeReverseUsage) false
        else true
    }

    override fun hashCode(): Int {
        var result = deviceUuid.hashCode()
        result = 31 * result + scopeNormalUsage.hashCode()
        result = 31 * result + scopeReverseUsage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionDarfonDetailFragmentToDarfonT2msFragment(" +
                "deviceUuid=$deviceUuid, " +
                "scopeNormalUsage=$scopeNormalUsage, " +
                "scopeReverseUsage=$scopeReverseUsage)"
    }
}
