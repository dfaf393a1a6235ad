/*
 * Packs the four values the Ethernet mode screen needs into a navigation action: a fixed
 * destination id, plus a bundle built anew on every read of arguments. equals and hashCode use all
 * four values, so two actions for the same port, index and config match, and toString lists them
 * for logs.
 */
package app.devicesettings2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.PortType
import java.io.Serializable

/**
 * Navigation action from the edge gateway's network setting to the Ethernet mode screen of one
 * port; the keys match what EthernetModeFragmentArgs.fromBundle reads.
 */
class EthernetModeDirections(
  public val config: EthernetConfig,
  public val uuid: String,
  public val portType: PortType,
  public val index: Int,
) : NavDirections {
  /**
   * All instances share this one action id, so equals need not compare it, while hashCode still
   * folds it in.
   */
  public override val actionId: Int = R.id.action_edge_network_setting_fragment_to_ethernetModeFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The type check depends only on the EthernetConfig class, so the same branch runs every
      // time; an enum is Serializable in Java and takes the second branch.
      if (Parcelable::class.java.isAssignableFrom(EthernetConfig::class.java)) {
        result.putParcelable("config", this.config as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(EthernetConfig::class.java)) {
        result.putSerializable("config", this.config as Serializable?)
      } else {
        throw UnsupportedOperationException(EthernetConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("uuid", this.uuid)
      if (Parcelable::class.java.isAssignableFrom(PortType::class.java)) {
        result.putParcelable("portType", this.portType as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PortType::class.java)) {
        result.putSerializable("portType", this.portType as Serializable?)
      } else {
        throw UnsupportedOperationException(PortType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // index goes in as a plain int; Int.hashCode is the value itself, so index 2 adds exactly 2
      // to the hash after the multiply.
      result.putInt("index", this.index)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is EthernetModeDirections) return false
    if (this.config != other.config) return false
    if (this.uuid != other.uuid) return false
    if (this.portType != other.portType) return false
    if (this.index != other.index) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = actionId
    result = 31 * result + config.hashCode()
    result = 31 * result + uuid.hashCode()
    result = 31 * result + portType.hashCode()
    result = 31 * result + index.hashCode()
    return result
  }

  public override fun toString(): String = "ActionEdgeNetworkSettingFragmentToEthernetModeFragment(config=$config, uuid=$uuid, portType=$portType, index=$index)"
}
