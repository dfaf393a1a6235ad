/*
 * Holds the channel detail screen's navigation arguments, a device UUID and a time, with equality
 * based on their values. fromBundle rebuilds them from a Bundle. deviceUuid is required and must
 * not be null, while time falls back to 0 when absent. The keys match the ones
 * PwdboardDetailToChannelDetailDirections writes into its arguments.
 */
package app.device.hilt

import android.os.Bundle
import androidx.navigation.NavArgs

class PwdChannelDetailFragmentArgs(
    private val deviceUuid: String,
    val time: Long,
) : NavArgs {

    fun getDeviceUuid(): String {
        return deviceUuid
    }



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PwdChannelDetailFragmentArgs) return false

        if (deviceUuid != other.deviceUuid) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceUuid.hashCode()
        // Combines the two field hashes with multiplier 31, matching the fields that equals
        // compares.
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "PwdChannelDetailFragmentArgs(deviceUuid=$deviceUuid, time=$time)"
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PwdChannelDetailFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PwdChannelDetailFragmentArgs::class.java.classLoader
            val deviceUuid: String
            if (bundle.containsKey("deviceUuid")) {
                // A key that is present but holds null is rejected in the same way as a missing
                // key.
                deviceUuid = bundle.getString("deviceUuid")
                    ?: throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }

            val time = if (bundle.containsKey("time")) {
                bundle.getLong("time")
            } else {
                // An absent time gives 0L, so callers cannot tell it apart from an explicit zero.
                0L
            }
            return PwdChannelDetailFragmentArgs(deviceUuid, time)
        }
    }
}
