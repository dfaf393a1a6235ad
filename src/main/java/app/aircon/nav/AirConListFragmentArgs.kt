/*
 * Carries the air conditioner list's arguments through a Bundle. toBundle writes brandId and
 * brandDescription under their own names, and fromBundle reads them back. fromBundle rejects an
 * absent or null brandId and gives an absent description an empty string.
 */
package app.aircon.nav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the air conditioner model list: the chosen brand, and a description
 * shown as an error when it is not empty.
 */
public data class AirConListFragmentArgs(
  public val brandId: String,
  public val brandDescription: String = "",
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("brandId", this.brandId)
    result.putString("brandDescription", this.brandDescription)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AirConListFragmentArgs {
      bundle.setClassLoader(AirConListFragmentArgs::class.java.classLoader)
      val __brandId : String?
      if (bundle.containsKey("brandId")) {
        __brandId = bundle.getString("brandId")
        // A key that is present but holds a null value is rejected just like an absent key.
        if (__brandId == null) {
          throw IllegalArgumentException("Argument \"brandId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"brandId\" is missing and does not have an android:defaultValue")
      }
      val __brandDescription : String?
      if (bundle.containsKey("brandDescription")) {
        __brandDescription = bundle.getString("brandDescription")
        if (__brandDescription == null) {
          throw IllegalArgumentException("Argument \"brandDescription\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only an absent key takes the default; a bundle holding only brandId "12" yields
        // AirConListFragmentArgs("12", "").
        __brandDescription = ""
      }
      return AirConListFragmentArgs(__brandId, __brandDescription)
    }
  }
}
