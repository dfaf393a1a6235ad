/*
 * Navigation arguments for the scan screen, carrying one required uuid.
 */
package app.devicesetup3

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanDeviceArgs(val uuid: String): NavArgs {

    override fun toString(): String {
        return "ScanDeviceFragmentArgs(uuid=$uuid)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanDeviceArgs {
            bundle.classLoader = ScanDeviceArgs::class.java.classLoader
            val entityString: String?
            if (bundle.containsKey("uuid")) {
                entityString = bundle.getString("uuid")
                if (entityString == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            return ScanDeviceArgs(entityString)
        }
    }
}
