/*
 * Room result pairing one gateway row with every accessory whose host_uuid equals its uuid;
 * devices is empty when none match.
 */
package io.mirilin.dalretia.storage.db.data.collection

import androidx.room.Embedded
import androidx.room.Relation
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo

data class CachedGateway(
    @Embedded val gateway: GatewayInfo,
    @Relation(parentColumn = "uuid", entityColumn = "host_uuid")
    val devices: List<AccessoryInfo>
)
