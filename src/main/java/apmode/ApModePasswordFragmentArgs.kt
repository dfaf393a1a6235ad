/*
 * Reads the AP mode password screen's single argument, the uuid, out of a navigation Bundle.
 */
package apmode

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ApModePasswordFragmentArgs(
  public val uuid: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ApModePasswordFragmentArgs {
      bundle.setClassLoader(ApModePasswordFragmentArgs::class.java.classLoader)
      val __uuid : String?
      if (bundle.containsKey("uuid")) {
        __uuid = bundle.getString("uuid")
        if (__uuid == null) {
          throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
      }
      return ApModePasswordFragmentArgs(__uuid)
    }
  }
}
