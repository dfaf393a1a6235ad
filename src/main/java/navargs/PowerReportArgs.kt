/*
 * Converts the power report screen's one argument between the data class and a Bundle. toBundle
 * writes reportData under the "reportData" key, and fromBundle reads it back, throwing when the
 * key is absent or holds null.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.io.Serializable

/**
 * Navigation arguments of the power report activity, with one required "reportData" entry.
 */
public data class PowerReportArgs(
  public val reportData: UsageReport,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The type check runs at run time and Parcelable wins when UsageReport is both. If it is
    // neither, nothing is written, and fromBundle later reports the argument as missing.
    if (Parcelable::class.java.isAssignableFrom(UsageReport::class.java)) {
      result.putParcelable("reportData", this.reportData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UsageReport::class.java)) {
      result.putSerializable("reportData", this.reportData as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PowerReportArgs {
      // The class loader lets a stored Parcelable be rebuilt from this module's classes.
      bundle.setClassLoader(PowerReportArgs::class.java.classLoader)
      val __reportData : UsageReport?
      if (bundle.containsKey("reportData")) {
        if (Parcelable::class.java.isAssignableFrom(UsageReport::class.java) ||
            Serializable::class.java.isAssignableFrom(UsageReport::class.java)) {
          // bundle.get serves both storage forms; the cast throws if the key holds some other
          // type.
          __reportData = bundle.get("reportData") as UsageReport?
        } else {
          throw UnsupportedOperationException(UsageReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__reportData == null) {
          throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
      }
      return PowerReportArgs(__reportData)
    }
  }
}
