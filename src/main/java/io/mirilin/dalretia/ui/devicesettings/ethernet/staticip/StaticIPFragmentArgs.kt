package io.mirilin.dalretia.ui.devicesettings.ethernet.staticip

import android.os.Bundle
import androidx.navigation.NavArgs
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

/**
 * Arguments of the static IP screen, as ActionEthernetModeFragmentToStaticIPFragment writes them.
 */
data class StaticIPFragmentArgs(
    val uuid: String,
    val portType: NDGateway.PortType,
    val index: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaticIPFragmentArgs {
            bundle.setClassLoader(StaticIPFragmentArgs::class.java.classLoader)
            val uuid = bundle.getString("uuid")
                ?: throw IllegalArgumentException("Required argument \"uuid\" is missing or null")
            // A missing portType falls back to Ethernet and a missing index to 0, as on the
            // Ethernet mode screen.
            val portType = bundle.get("portType") as NDGateway.PortType? ?: NDGateway.PortType.Ethernet
            return StaticIPFragmentArgs(uuid, portType, bundle.getInt("index"))
        }
    }
}
