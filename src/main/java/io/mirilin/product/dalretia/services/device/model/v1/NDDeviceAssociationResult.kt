/*
 * Holds the UUID from an association response. hostUuid is @Transient, so parsing leaves it null
 * until it is assigned to this var.
 */
package io.mirilin.product.dalretia.services.device.model.v1

import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class NDDeviceAssociationResult(val uuid: String, @Transient var hostUuid: String? = null) {
    override fun toString(): String {
        return "NDDeviceAssociationResult(uuid=${this.uuid}, hostUuid=${this.hostUuid})"
    }
}
