/*
 * Rebuilds the required deviceUuid argument for the LordeRio destination from a navigation Bundle.
 */
package app.lorderio

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class LordeRioFragmentArgs(
    public val deviceUuid: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LordeRioFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(LordeRioFragmentArgs::class.java.classLoader)
            val __deviceUuid : String?
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid")
                if (__deviceUuid == null) {
                    throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            return LordeRioFragmentArgs(__deviceUuid)
        }
    }
}
