/*
 * Moves the real-time chart's arguments to and from a Bundle under the keys deviceUuid,
 * isChartReversed and endTime, and fromBundle rebuilds what toBundle wrote. Only deviceUuid is
 * required: a missing flag reads as false and a missing endTime as 0, the value that means now.
 */
package app.smartmeter.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the real-time smart meter chart: the device, whether the chart is drawn
 * reversed, and the time the chart ends at (0 for now).
 */
public data class RealTimeFragmentArgs(
  public val deviceUuid: String,
  public val isChartReversed: Boolean = false,
  public val endTime: Long = 0L,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deviceUuid", this.deviceUuid)
    result.putBoolean("isChartReversed", this.isChartReversed)
    // endTime is written even when it is 0, so after a round trip the key is always present.
    result.putLong("endTime", this.endTime)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RealTimeFragmentArgs {
      bundle.setClassLoader(RealTimeFragmentArgs::class.java.classLoader)
      val __deviceUuid : String?
      if (bundle.containsKey("deviceUuid")) {
        // getString gives null for a stored null, and that is then refused just like a missing
        // key.
        __deviceUuid = bundle.getString("deviceUuid")
        if (__deviceUuid == null) {
          throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
      }
      val __isChartReversed : Boolean
      if (bundle.containsKey("isChartReversed")) {
        __isChartReversed = bundle.getBoolean("isChartReversed")
      } else {
        __isChartReversed = false
      }
      val __endTime : Long
      // A key stored with a value that is not a long also reads as 0, because getLong falls back
      // to its default on a type mismatch.
      if (bundle.containsKey("endTime")) {
        __endTime = bundle.getLong("endTime")
      } else {
        __endTime = 0L
      }
      return RealTimeFragmentArgs(__deviceUuid, __isChartReversed, __endTime)
    }
  }
}
