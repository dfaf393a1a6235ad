/*
 * Builds the today-detail arguments from a Bundle and requires a non-null deviceUuid string.
 */
package ui.fuelcell

import android.os.Bundle
import androidx.navigation.NavArgs

data class FuelCellTodayDetailFragmentArgs(
    @JvmField
    val deviceUuid: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):FuelCellTodayDetailFragmentArgs {
            bundle.classLoader = FuelCellTodayDetailFragmentArgs::class.java.classLoader
            // Checks presence first and null second; either failure throws
            // IllegalArgumentException with its own message.
            if(!bundle.containsKey("deviceUuid") == true) {
                throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
            }
            val deviceUuid=bundle.getString("deviceUuid")

            // getString also returns null when the key holds a value that is not a String, and
            // this check rejects that case too.
            if (deviceUuid == null) {
                throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
            }

            return FuelCellTodayDetailFragmentArgs(deviceUuid)
        }
    }
}
