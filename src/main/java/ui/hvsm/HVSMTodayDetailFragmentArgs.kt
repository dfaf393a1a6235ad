/*
 * Navigation argument holder with one required deviceUuid. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null id.
 */
package ui.hvsm

import android.os.Bundle
import androidx.navigation.NavArgs

data class HVSMTodayDetailFragmentArgs(val deviceUuid: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HVSMTodayDetailFragmentArgs {
            val __deviceUuid : String?
            bundle.setClassLoader(HVSMTodayDetailFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("deviceUuid")) {
                __deviceUuid = bundle.getString("deviceUuid")
                if (__deviceUuid == null) {
                    throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            return HVSMTodayDetailFragmentArgs(__deviceUuid)
        }
    }
}
