/*
 * Round-trips the url through a Bundle under the key "url": toBundle writes it and fromBundle
 * reads it back, so both must keep the same key.
 */
package web

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the nested web view activity: the address it loads.
 */
public data class NestedWebViewArgs(
  public val url: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NestedWebViewArgs {
      bundle.setClassLoader(NestedWebViewArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // Having the key is not enough: a null value stored under it throws as well, since url
        // cannot hold null.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return NestedWebViewArgs(__url)
    }
  }
}
