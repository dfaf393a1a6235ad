/*
 * A navigation direction that carries one chosen model and packs it into a Bundle under the key
 * "model" whenever the navigation component reads its arguments. The action id is fixed, and the
 * Bundle is rebuilt each time arguments is read.
 */
package app.click

import io.mirilin.dalretia.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import java.io.Serializable

/**
 * As a data class, two instances with equal models are equal.
 */
data class ActionModbusModelListToParams(
    val model: ModbusModelNumber
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_modbus_model_list_to_params_nav_directions

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not the instance, so every call takes the same
            // branch. Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(ModbusModelNumber::class.java)) {
                result.putParcelable("model", model as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ModbusModelNumber::class.java)) {
                result.putSerializable("model", model as Serializable)
            } else {
                // Thrown only when arguments is read, not when the object is built.
                throw UnsupportedOperationException(
                    ModbusModelNumber::class.java.name + " must implement Parcelable or " +
                        "Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Overrides the generated data-class text with a fixed label.
     */
    override fun toString(): String =
        "ActionModbusModelListFragmentToModbusParamsFragment(model=$model)"
}
