/*
 * A Room row in device_net_status_cache, keyed by uuid, that holds nullable integer results for
 * the p2p and sta settings. Both results default to null.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device_net_status_cache")
data class GatewayNetworkStatus(
    @PrimaryKey val uuid: String,
    @ColumnInfo(name = "p2p_setting_result") val p2pSettingResult: Int? = null,
    @ColumnInfo(name = "sta_setting_result") val staSettingResult: Int? = null
)
