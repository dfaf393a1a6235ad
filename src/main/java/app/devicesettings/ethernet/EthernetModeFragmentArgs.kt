/*
 * Rebuilds the typed arguments of a screen from a Bundle. fromBundle first reads portType and
 * index, using defaults when their keys are absent. It then requires config and uuid, throwing
 * IllegalArgumentException when either key is missing or holds null. A declared class that is
 * neither Parcelable nor Serializable gives UnsupportedOperationException instead.
 */
package app.devicesettings.ethernet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import java.io.Serializable

data class EthernetModeFragmentArgs(
    val config: EthernetConfig,
    val uuid: String,
    val portType: NDGateway.PortType,
    val index: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EthernetModeFragmentArgs {
            // The class loader is set before any get so that custom Parcelable values stored in
            // the Bundle can be unmarshalled.
            bundle.setClassLoader(EthernetModeFragmentArgs::class.java.classLoader)
            val __portType : NDGateway.PortType?
            if (bundle.containsKey("portType")) {
                // This tests the declared class, so it gives the same answer on every call. A
                // stored null for portType is rejected rather than replaced by the default.
                if (Parcelable::class.java.isAssignableFrom(NDGateway.PortType::class.java) ||
                        Serializable::class.java.isAssignableFrom(NDGateway.PortType::class.java)) {
                    __portType = bundle.get("portType") as NDGateway.PortType?
                    if (__portType == null) {
                        throw IllegalArgumentException("Argument \"portType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(NDGateway.PortType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent portType becomes Ethernet and an absent index becomes 0, so a Bundle
                // with only config and uuid still gives complete args.
                __portType = NDGateway.PortType.Ethernet
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = 0
            }
            // config and uuid have no defaults. Because of the nesting, config is checked before
            // uuid, so a Bundle missing both reports config.
            if (bundle.containsKey("config")) {
                if (!Parcelable::class.java.isAssignableFrom(EthernetConfig::class.java) &&
                        !Serializable::class.java.isAssignableFrom(EthernetConfig::class.java)) {
                    throw UnsupportedOperationException(EthernetConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                val __config : EthernetConfig?
                __config = bundle.get("config") as EthernetConfig?
                if (__config == null) {
                    throw IllegalArgumentException("Argument \"config\" is marked as non-null but was passed a null value.")
                }
                if (bundle.containsKey("uuid")) {
                    val __uuid : String?
                    __uuid = bundle.getString("uuid")
                    if (__uuid == null) {
                        throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                    }
                    return EthernetModeFragmentArgs(__config, __uuid, __portType, __index)
                } else {
                    throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"config\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
