/*
 * Room result pairing one accessory row with the gateway whose uuid equals the accessory's
 * host_uuid, or null when none matches.
 */
package io.mirilin.dalretia.storage.db.data.collection

import androidx.room.Embedded
import androidx.room.Relation
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo

data class CachedAccessory(
    @Embedded val accessory: AccessoryInfo,
    @Relation(parentColumn = "host_uuid", entityColumn = "uuid")
    val gateway: GatewayInfo? = null
)
