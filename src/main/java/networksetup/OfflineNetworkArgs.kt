/*
 * Converts the offline network screen's uuid argument to and from a Bundle under the "uuid" key.
 * fromBundle throws IllegalArgumentException when the key is missing or holds null.
 */
package networksetup

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the network setting reached while the gateway is offline: the gateway
 * uuid.
 */
public data class OfflineNetworkArgs(
  public val uuid: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OfflineNetworkArgs {
      bundle.setClassLoader(OfflineNetworkArgs::class.java.classLoader)
      val __uuid : String?
      if (bundle.containsKey("uuid")) {
        // getString also gives null when the key holds a value that is not a String, so that case
        // reaches the null check below.
        __uuid = bundle.getString("uuid")
        if (__uuid == null) {
          throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
      }
      return OfflineNetworkArgs(__uuid)
    }
  }
}
