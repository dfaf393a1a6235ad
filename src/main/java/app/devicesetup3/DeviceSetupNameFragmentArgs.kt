/*
 * Carries the three navigation arguments for the device-name setup screen and converts them to and
 * from a Bundle under the keys uuid, hostUuid and name. toBundle writes all three. fromBundle
 * requires all three keys to be present and rejects a null uuid or name, while hostUuid may be
 * null.
 */
package app.devicesetup3

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeviceSetupNameFragmentArgs(
    val uuid: String,
    val hostUuid: String?,
    val name: String
) : NavArgs {
    /** The same keys fromBundle reads. */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", this.uuid)
        result.putString("hostUuid", this.hostUuid)
        result.putString("name", this.name)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceSetupNameFragmentArgs {
            // The class loader is set before any value is read, so values are unparceled with this
            // class's loader.
            bundle.classLoader = DeviceSetupNameFragmentArgs::class.java.classLoader
            val uuid: String
            if (bundle.containsKey("uuid")) {
                // If the key is present but its value is null, this throws; hostUuid below does
                // not.
                uuid = bundle.getString("uuid") ?: throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            val hostUuid: String?
            if (bundle.containsKey("hostUuid")) {
                // The hostUuid key must exist, but a stored null is accepted; a missing key still
                // throws.
                hostUuid = bundle.getString("hostUuid")
            } else {
                throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
            }
            val name: String
            if (bundle.containsKey("name")) {
                name = bundle.getString("name") ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return DeviceSetupNameFragmentArgs(uuid, hostUuid, name)
        }
    }
}
