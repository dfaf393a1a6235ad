/*
 * A Room row in gateway_exchanged_key that stores an encrypt string for each gateway and key id.
 * That pair together forms the composite primary key.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    primaryKeys = ["gateway_uuid", "key_id"],
    tableName = "gateway_exchanged_key"
)
data class GatewayExchangedKey(
    @ColumnInfo(name = "gateway_uuid") val gatewayUuid: String,
    @ColumnInfo(name = "key_id") val keyId: String,
    @ColumnInfo(name = "encrypt") val encrypt: String
)
