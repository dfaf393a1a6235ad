/*
 * Holds the deviceUuid and hostUuid string arguments for a navigation destination and rebuilds
 * them from a Bundle. fromBundle checks deviceUuid before hostUuid and throws
 * IllegalArgumentException at the first key that is absent or null, so a returned instance always
 * has both values.
 */
package app.solar

import android.os.Bundle

import androidx.navigation.NavArgs

data class DarfonPvFragmentArgs(
    val deviceUuid: String,
    val hostUuid: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DarfonPvFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = DarfonPvFragmentArgs::class.java.classLoader
            val __deviceUuid: String?
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid")
                // A key that is present but holds null gets its own message, separate from a
                // missing key.
                if (__deviceUuid == null) {
                    throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            val __hostUuid: String?
            if (bundle.containsKey("hostUuid")) {
                __hostUuid = bundle.getString("hostUuid")
                if (__hostUuid == null) {
                    throw IllegalArgumentException("Argument \"hostUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
            }
            return DarfonPvFragmentArgs(__deviceUuid, __hostUuid)
        }
    }
}
