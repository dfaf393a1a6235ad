/*
 * Holds the single required deviceUuid navigation argument and compares and hashes instances by
 * that value alone. It rebuilds an instance from a Bundle and rejects a missing or null entry with
 * IllegalArgumentException.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

class DarfonBatteryArgs(
    val deviceUuid: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DarfonBatteryArgs) return false

        if (deviceUuid != other.deviceUuid) return false

        return true
    }

    override fun hashCode(): Int {
        return deviceUuid.hashCode()
    }

    override fun toString(): String {
        return "DarfonBatteryFragmentArgs(deviceUuid=$deviceUuid)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DarfonBatteryArgs {
            bundle.setClassLoader(DarfonBatteryArgs::class.java.classLoader)
            val __deviceUuid : String?
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid")
                if (__deviceUuid == null) {
                    throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            return DarfonBatteryArgs(__deviceUuid)
        }
    }
}
