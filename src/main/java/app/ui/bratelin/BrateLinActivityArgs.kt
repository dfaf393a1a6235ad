/*
 * Rebuilds this screen's navigation arguments from a Bundle. It needs a "uuid" string that is both
 * present and non-null, and it throws IllegalArgumentException when the key is missing or holds
 * null.
 */
package app.ui.bratelin

import android.os.Bundle

import androidx.navigation.NavArgs

data class BrateLinActivityArgs(
    val uuid: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrateLinActivityArgs {
            // The class loader is set before reading so that values unparcel with this class's
            // loader.
            bundle.classLoader = BrateLinActivityArgs::class.java.classLoader
            val __uuid : String?
            if (bundle.containsKey("uuid")) {
                __uuid = bundle.getString("uuid")
                if (__uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            return BrateLinActivityArgs(__uuid)
        }
    }
}
