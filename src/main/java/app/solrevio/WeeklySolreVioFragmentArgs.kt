/*
 * Carries the one required UsageReport navigation argument under the key reportData; fromBundle
 * reads it back and throws rather than returning an object without it.
 */
package app.solrevio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.io.Serializable

public data class WeeklySolreVioFragmentArgs(
  public val reportData: UsageReport,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WeeklySolreVioFragmentArgs {
      // The class loader is set before any read so the stored report can be unmarshalled.
      bundle.setClassLoader(WeeklySolreVioFragmentArgs::class.java.classLoader)
      val __reportData : UsageReport?
      if (bundle.containsKey("reportData")) {
        // UsageReport must be Parcelable or Serializable for the bundle read; otherwise
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(UsageReport::class.java) ||
            Serializable::class.java.isAssignableFrom(UsageReport::class.java)) {
          __reportData = bundle.get("reportData") as UsageReport?
        } else {
          throw UnsupportedOperationException(UsageReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__reportData == null) {
          throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default exists, so a bundle without the key throws IllegalArgumentException.
        throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
      }
      return WeeklySolreVioFragmentArgs(__reportData)
    }
  }
}
