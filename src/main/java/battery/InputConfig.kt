/*
 * Navigation arguments for the battery detail screen: the device id and whether the power tab is
 * selected. toBundle writes both values under their names, and fromBundle reads them back. A
 * missing key, or a null device id, throws IllegalArgumentException.
 */
package battery

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the battery detail screen: the device, and whether it opens on the
 * power tab (otherwise the remaining-charge tab).
 */
public data class InputConfig(
  public val deviceId: String,
  public val powerSelected: Boolean,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deviceId", this.deviceId)
    result.putBoolean("powerSelected", this.powerSelected)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InputConfig {
      // Sets the class loader so the bundle can restore its values from a parcel.
      bundle.setClassLoader(InputConfig::class.java.classLoader)
      val __deviceId : String?
      if (bundle.containsKey("deviceId")) {
        __deviceId = bundle.getString("deviceId")
        if (__deviceId == null) {
          throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue")
      }
      val __powerSelected : Boolean
      if (bundle.containsKey("powerSelected")) {
        // containsKey is checked first because getBoolean returns false for a missing key, which
        // would look like a valid value.
        __powerSelected = bundle.getBoolean("powerSelected")
      } else {
        throw IllegalArgumentException("Required argument \"powerSelected\" is missing and does not have an android:defaultValue")
      }
      return InputConfig(__deviceId, __powerSelected)
    }
  }
}
