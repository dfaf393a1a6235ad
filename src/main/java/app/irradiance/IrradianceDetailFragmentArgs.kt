/*
 * Holds the two navigation arguments of the irradiance detail screen and rebuilds them from a
 * Bundle. Both keys must be present with non-null string values, or fromBundle throws
 * IllegalArgumentException.
 */
package app.irradiance

import android.os.Bundle

import androidx.navigation.NavArgs

data class IrradianceDetailFragmentArgs(
  val deviceUuid: String,
  val hostUuid: String,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IrradianceDetailFragmentArgs {
      // Set before any read so that the bundle unmarshals with the app's class loader.
      bundle.setClassLoader(IrradianceDetailFragmentArgs::class.java.classLoader)
      val __deviceUuid : String?
      if (bundle.containsKey("deviceUuid")) {
        __deviceUuid = bundle.getString("deviceUuid")
        // A key that is present but holds null is rejected the same way as a missing key, so both
        // fields are always non-null.
        if (__deviceUuid == null) {
          throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
      }
      val __hostUuid : String?
      if (bundle.containsKey("hostUuid")) {
        __hostUuid = bundle.getString("hostUuid")
        if (__hostUuid == null) {
          throw IllegalArgumentException("Argument \"hostUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hostUuid\" is missing and does not have an android:defaultValue")
      }
      return IrradianceDetailFragmentArgs(__deviceUuid, __hostUuid)
    }
  }
}
