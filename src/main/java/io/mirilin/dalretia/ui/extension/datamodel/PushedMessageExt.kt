package io.mirilin.dalretia.ui.extension.datamodel

import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.fcm.model.PushedNotification.PushedData.PushedMessage

/**
 * The device event a push carries, as a new unread event row stamped with the push's time; null
 * when the push names no device. The push does not carry the device's model, so the row has none.
 */
fun PushedMessage.toEventInfo(): NDEventInfo? = device?.let {
    NDEventInfo(
        deviceUuid = it.deviceUuid,
        gatewayUuid = it.gatewayUuid,
        scope = it.scope,
        model = NDDeviceModel.UNKNOWN,
        triggeredAt = generatedAt,
        isRead = false,
        value = it.value,
        parameter = it.params
    )
}
