/*
 * Holds the arguments for the POC activity and rebuilds them from a Bundle. uuid must be present
 * and non-null, while the hostUuid key must be present but may hold null. fromBundle throws
 * IllegalArgumentException when either rule is broken.
 */
package app.dashboard.device

import android.os.Bundle
import androidx.navigation.NavArgs

data class DarfonPocArgs(
        val uuid: String,
        val hostUuid: String?
) : NavArgs {

    override fun toString(): String {
        return "DarfonPOCActivityArgs(uuid=$uuid, hostUuid=$hostUuid)"
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): DarfonPocArgs {
            bundle.setClassLoader(DarfonPocArgs::class.java.classLoader)
            val __uuid : String?
            if (bundle.containsKey("uuid")) {
                __uuid = bundle.getString("uuid")
                if (__uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as " +
                            "non-null but was passed a null value.")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"uuid\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // A present key with a null value is accepted here, unlike uuid, so callers must put
            // hostUuid explicitly even when it is null. A missing key throws below.
            val __hostUuid : String?
            if (bundle.containsKey("hostUuid")) {
                __hostUuid = bundle.getString("hostUuid")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"hostUuid\" is " +
                        "missing and does not have an android:defaultValue")
            }
            return DarfonPocArgs(__uuid, __hostUuid)
        }
    }
}
