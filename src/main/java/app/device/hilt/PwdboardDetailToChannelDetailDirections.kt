/*
 * Describes the navigation action from the pwdboard detail screen to the channel detail screen,
 * carrying a device UUID and a time. Equality and hashing use both values. The arguments property
 * writes them under the keys "deviceUuid" and "time", which
 * PwdChannelDetailFragmentArgs.fromBundle reads back.
 */
package app.device.hilt

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R

class PwdboardDetailToChannelDetailDirections(
    private val deviceUuid: String,
    private val time: Long,
) : NavDirections {

    fun getDeviceUuid(): String {
        return deviceUuid
    }


    fun getTime(): Long {
        return time
    }


    override val actionId: Int get() {
        return R.id.action_pwdboard_detail_fragment_to_pwd_channel_detail_fragment
    }


    /**
     * A new Bundle is built on every read, so changes made to a returned bundle do not affect
     * later reads.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("deviceUuid", deviceUuid)
        bundle.putLong("time", time)
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PwdboardDetailToChannelDetailDirections) return false

        if (deviceUuid != other.deviceUuid) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceUuid.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        // The text names the navigation action rather than this class.
        return "ActionPwdboardDetailFragmentToPwdChannelDetailFragment(deviceUuid=$deviceUuid, time=$time)"
    }
}
