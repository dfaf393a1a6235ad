/*
 * Holds the single required UsageReport navigation argument and rebuilds it from a Bundle,
 * throwing instead of returning an object when the value is missing, null or of an unusable type.
 */
package app.solrevio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.io.Serializable

public data class SolarDailySolreVioFragmentArgs(
  public val reportData: UsageReport,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SolarDailySolreVioFragmentArgs {
      // Lets the bundle unmarshal the stored report with this class's loader before any value is
      // read.
      bundle.setClassLoader(SolarDailySolreVioFragmentArgs::class.java.classLoader)
      val __reportData : UsageReport?
      if (bundle.containsKey("reportData")) {
        // The type check runs at runtime before the value is read; a type that is neither
        // Parcelable nor Serializable throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UsageReport::class.java) ||
            Serializable::class.java.isAssignableFrom(UsageReport::class.java)) {
          __reportData = bundle.get("reportData") as UsageReport?
        } else {
          throw UnsupportedOperationException(UsageReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like an absent key.
        if (__reportData == null) {
          throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
      }
      return SolarDailySolreVioFragmentArgs(__reportData)
    }
  }
}
