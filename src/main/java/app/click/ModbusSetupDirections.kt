/*
 * Carries the chosen Modbus brand across the navigation action. arguments builds a fresh Bundle on
 * each read, and because the action id is fixed, equality and hashing depend on the brand alone.
 */
package app.click

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrand
import java.io.Serializable

/**
 * Navigation action from the Modbus brand list to that brand's model list; the key "brand" is the
 * one ModelListFragmentArgs reads.
 */
class ModbusSetupDirections(
  public val brand: ModbusBrand,
) : NavDirections {
  public override val actionId: Int = R.id.action_modbusBrandListFragment_to_modbusModelListFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tested before Serializable, so a brand that implements both is stored as a
      // parcel. A brand that implements neither throws each time arguments is read.
      if (Parcelable::class.java.isAssignableFrom(ModbusBrand::class.java)) {
        result.putParcelable("brand", this.brand as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ModbusBrand::class.java)) {
        result.putSerializable("brand", this.brand as Serializable?)
      } else {
        throw UnsupportedOperationException(ModbusBrand::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ModbusSetupDirections) return false
    if (this.brand != other.brand) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = actionId
    // With the fixed action id a, the hash is 31 × a + brand.hashCode(). Equal brands therefore
    // give equal hashes, as equals requires.
    result = 31 * result + brand.hashCode()
    return result
  }

  public override fun toString(): String = "ActionModbusBrandListFragmentToModbusModelListFragment(brand=$brand)"
}
