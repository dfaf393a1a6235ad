/*
 * Maps a service NDEvent to a database row, always marked unread, with its params stored as
 * parameter.
 */
@file:JvmName("NDEventInfoKt")

package io.mirilin.dalretia.storage.db.data

import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

fun NDEvent.convertToDBInfo() = NDEventInfo(
    deviceUuid = deviceUuid,
    gatewayUuid = gatewayUuid,
    scope = scope,
    model = model,
    triggeredAt = triggeredAt,
    isRead = false,
    value = value,
    parameter = params
)
