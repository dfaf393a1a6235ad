/*
 * Carries the required uuid navigation argument for the cloud Wi-Fi setting screen and converts it
 * to and from a Bundle under the key "uuid". fromBundle throws IllegalArgumentException when that
 * key is missing or holds null.
 */
package app.hilt.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class WiFiSettingCloudFragmentArgs(
    val uuid: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WiFiSettingCloudFragmentArgs {
            bundle.classLoader = WiFiSettingCloudFragmentArgs::class.java.classLoader
            val uuid : String?
            if (bundle.containsKey("uuid")) {
                uuid = bundle.getString("uuid")
                if (uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            return WiFiSettingCloudFragmentArgs(uuid)
        }
    }

    /**
     * Writes the same key that fromBundle reads, so a round trip yields an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuid", uuid)
        return result
    }
}
