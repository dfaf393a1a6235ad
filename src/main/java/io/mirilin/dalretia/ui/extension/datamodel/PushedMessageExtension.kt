package io.mirilin.dalretia.ui.extension.datamodel

import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.NDEventInfo
import io.mirilin.product.dalretia.services.fcm.model.PushedNotification

/**
 * Convert [PushedNotification.PushedData.PushedMessage] object to [NDEventInfo] object.
 * If failed, returns null.
 */
internal suspend fun PushedNotification.PushedData.PushedMessage.toNDEventInfo(): NDEventInfo? {
    // A message without a device cannot become an event, so conversion stops here with null.
    val pushedDevice = this.device ?: return null
    val gatewayDao = DalretiaDatabase.getInstance().deviceDao()
    // The gateway lookup uses the pushed device's own UUID. An unknown device yields null instead
    // of an event with no model.
    val gateway =
        gatewayDao.getGatewayInfo(pushedDevice.deviceUuid) ?: return null
    val eventInfo = pushedDevice.run {
        // The unnamed false is a positional argument and must stay in the sixth place between
        // triggeredAt and value.
        NDEventInfo(
            deviceUuid = deviceUuid,
            gatewayUuid = gatewayUuid,
            scope = scope,
            model = gateway.model,
            triggeredAt = this@toNDEventInfo.generatedAt,
            false,
            value = value,
            parameter = params
        )
    }
    return eventInfo
}
