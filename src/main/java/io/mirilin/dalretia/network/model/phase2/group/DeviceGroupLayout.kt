/*
 * Holds a group's id, its precedence and its items as one string. LayoutItem pairs a device model,
 * a precedence and a uuid.
 */
package io.mirilin.dalretia.network.model.phase2.group

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class DeviceGroupLayout(
    val groupId: Int,
    val precedence: Int,
    val items: String
) {
    class LayoutItem(
        val model: NDDeviceModel,
        val precedence: Int,
        val uuid: String
    )
}
