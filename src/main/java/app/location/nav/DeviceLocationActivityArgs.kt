/*
 * Rebuilds the device location activity arguments from a Bundle, requiring a non-null uuid and
 * defaulting setupFinished to true.
 */
package app.location.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeviceLocationActivityArgs(val uuid: String, val setupFinished: Boolean = true) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceLocationActivityArgs {
            // A missing uuid key and a uuid stored as null are rejected with separate messages; a
            // missing setupFinished key yields true, not false.
            if (!bundle.apply { setClassLoader(DeviceLocationActivityArgs::class.java.classLoader) }.containsKey("uuid")) {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            } else {
                val uuid = bundle.getString("uuid")
                if (uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
                return DeviceLocationActivityArgs(
                    uuid = uuid,
                    setupFinished = if (bundle.containsKey("setupFinished")) bundle.getBoolean("setupFinished") else true
                )
            }
        }
    }
}
