package app.modellist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the BLE model list: the brand whose models it shows; the key "brandId"
 * is the one BleBrandListToModelListDirections writes.
 */
public data class ModelListFragmentArgs(
  public val brandId: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("brandId", this.brandId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ModelListFragmentArgs {
      bundle.setClassLoader(ModelListFragmentArgs::class.java.classLoader)
      val __brandId : Int
      if (bundle.containsKey("brandId")) {
        __brandId = bundle.getInt("brandId")
      } else {
        throw IllegalArgumentException("Required argument \"brandId\" is missing and does not have an android:defaultValue")
      }
      return ModelListFragmentArgs(__brandId)
    }
  }
}
