/*
 * Rebuilds the navigation arguments from a Bundle and requires a non-null brand. A missing key, a
 * type that is neither Parcelable nor Serializable, and a null value each throw before any object
 * is built.
 */
package app.click

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import java.io.Serializable

data class ModelListFragmentArgs(
    val brand: ModbusBrand
) : NavArgs {
    companion object {
        /**
         * The annotations cover the untyped, deprecated Bundle.get and the unchecked cast below.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModelListFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild parceled classes
            // from this class's loader.
            bundle.classLoader = ModelListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("brand")) {
                throw IllegalArgumentException("Required argument \"brand\" is missing and does not have an android:defaultValue")
            }
            val brand: ModbusBrand?
            if (!Parcelable::class.java.isAssignableFrom(ModbusBrand::class.java) &&
                !Serializable::class.java.isAssignableFrom(ModbusBrand::class.java)
            ) {
                throw UnsupportedOperationException(ModbusBrand::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of another type makes this cast throw ClassCastException.
            brand = bundle.get("brand") as ModbusBrand?
            if (brand == null) {
                throw IllegalArgumentException("Argument \"brand\" is marked as non-null but was passed a null value.")
            }
            return ModelListFragmentArgs(brand)
        }
    }
}
