/*
 * Holds the required uuid navigation argument and rebuilds it from a Bundle. A missing "uuid" key
 * or a null value under that key throws IllegalArgumentException, so every instance built by
 * fromBundle carries a non-null uuid.
 */
package app.hilt.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtherWiFiFragmentArgs(
    val uuid: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtherWiFiFragmentArgs {
            bundle.classLoader = OtherWiFiFragmentArgs::class.java.classLoader
            val uuid : String?
            if (bundle.containsKey("uuid")) {
                uuid = bundle.getString("uuid")
                if (uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            return OtherWiFiFragmentArgs(uuid)
        }
    }
}
