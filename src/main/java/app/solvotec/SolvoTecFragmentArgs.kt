/*
 * Holds the two required navigation arguments of SolvoTecFragment and rebuilds them from a Bundle,
 * rejecting a missing key or a null value with IllegalArgumentException.
 */
package app.solvotec

import android.os.Bundle
import androidx.navigation.NavArgs

data class SolvoTecFragmentArgs(
    val hostUuid: String,
    val deviceUuid: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolvoTecFragmentArgs {
            // Any parcelled values in the bundle are then read with this class's loader.
            bundle.setClassLoader(SolvoTecFragmentArgs::class.java.classLoader)
            val __hostUuid : String
            // containsKey separates a missing key from one present with a null value; both fail,
            // with different messages.
            if (bundle.containsKey("hostUuid")) {
                __hostUuid = bundle.getString("hostUuid") ?:
                        throw IllegalArgumentException("Argument \"hostUuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
            }
            val __deviceUuid : String
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid") ?:
                        throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            return SolvoTecFragmentArgs(__hostUuid, __deviceUuid)
        }
    }
}
