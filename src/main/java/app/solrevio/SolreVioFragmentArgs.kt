/*
 * Holds the required reportData navigation argument for the daily report fragment and rebuilds it
 * from a Bundle; equality, hashing and toString depend only on reportData.
 */
package app.solrevio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import java.io.Serializable

class SolreVioFragmentArgs(val reportData: UsageReport) : NavArgs {
  override fun hashCode(): Int {
    return reportData.hashCode()
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else {
      if (other is SolreVioFragmentArgs) {
        val otherArgs = other as SolreVioFragmentArgs
        return if (reportData != otherArgs.reportData) {
          false
        } else {
          true
        }
      } else {
        return false
      }
    }
  }

  override fun toString(): String {
    val builder: StringBuilder =
      StringBuilder().append("SmartMeterDailySolreVioFragmentArgs(").append("reportData=")
    builder.append(reportData)
    builder.append(")")
    return builder.toString()
  }

  companion object {
    /**
     * Throws IllegalArgumentException when the key is absent or holds null, and
     * UnsupportedOperationException when UsageReport is neither Parcelable nor Serializable. The
     * class loader is set first so that a stored Parcelable can be unparceled.
     */
    @JvmStatic fun fromBundle(bundle: Bundle): SolreVioFragmentArgs {
      if (!bundle.apply { setClassLoader(SolreVioFragmentArgs::class.java.classLoader) }.containsKey("reportData")) {
        throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
      } else if (!Parcelable::class.java.isAssignableFrom(UsageReport::class.java) &&
        !Serializable::class.java.isAssignableFrom(UsageReport::class.java)
      ) {
        throw UnsupportedOperationException(
          UsageReport::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.",
        )
      } else {
        // bundle.get returns an untyped value, and the nullable cast lets a stored null reach the
        // explicit check below instead of failing inside the cast.
        val report: UsageReport? = bundle.get("reportData") as UsageReport?
        return if (report == null) {
          throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
        } else {
          SolreVioFragmentArgs(report)
        }
      }
    }
  }
}
