/*
 * Carries the device and gateway identifiers through navigation. toBundle stores them under the
 * keys deviceUuid and hostUuid, and fromBundle reads them back. fromBundle throws
 * IllegalArgumentException when either key is missing or holds null, so a caller gets both values
 * or an exception.
 */
package io.mirilin.dalretia.ui.main.device.detail.pv.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the solar power detail: the device and its host gateway.
 */
public data class SolarPowerFragmentArgs(
  public val deviceUuid: String,
  public val hostUuid: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deviceUuid", this.deviceUuid)
    result.putString("hostUuid", this.hostUuid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SolarPowerFragmentArgs {
      // The bundle is pointed at this class's class loader before any value is read from it.
      bundle.setClassLoader(SolarPowerFragmentArgs::class.java.classLoader)
      val __deviceUuid : String?
      if (bundle.containsKey("deviceUuid")) {
        __deviceUuid = bundle.getString("deviceUuid")
        // containsKey alone is not enough: a key stored with a null value is present, but
        // getString returns null for it, and that case is rejected here.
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
      return SolarPowerFragmentArgs(__deviceUuid, __hostUuid)
    }
  }
}
