/*
 * Carries four navigation arguments for an activity and compares them by value. The companion's
 * fromBundle hands all Bundle parsing to ImageUtils.fromBundle. equals, hashCode and toString each
 * use the same four fields in the same order, so two instances built from the same values are
 * interchangeable as map keys.
 */
package alnerix

import android.os.Bundle
import androidx.navigation.NavArgs
import app.core.ImageUtils

class AlneRixActivityArgs(
  val deviceUuid: String,
  val time: Long,
  val alertValue: Int,
  val isChartReversed: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlneRixActivityArgs {
      // Bundle parsing is delegated to ImageUtils.alneRixArgsFromBundle.
      return ImageUtils.fromBundle(bundle)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlneRixActivityArgs) return false
    if (deviceUuid != other.deviceUuid) return false
    if (time != other.time) return false
    if (alertValue != other.alertValue) return false
    if (isChartReversed != other.isChartReversed) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the same fields as equals, so equal args always hash alike; alertValue is already an
    // Int and is added as it is.
    var result = deviceUuid.hashCode()
    result = 31 * result + time.hashCode()
    result = 31 * result + alertValue
    result = 31 * result + isChartReversed.hashCode()
    return result
  }

  override fun toString(): String {
    return "AlneRixActivityArgs(deviceUuid=$deviceUuid, time=$time, alertValue=$alertValue, isChartReversed=$isChartReversed)"
  }
}
