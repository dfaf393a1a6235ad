/*
 * Binds ten kinds of cache and database entities into Room insert statements, with the table
 * chosen by the operation code given at construction: codes 0 to 8 each name one table and any
 * other code means service_solution. Room asks createQuery for the SQL and then calls bind for
 * each entity, which casts it to the type that goes with the code, so one adapter instance accepts
 * only one entity type. Every statement except the ec_buttons one replaces a row that clashes with
 * an existing key; ec_buttons keeps the stored row and drops the new one.
 */
package app.storage.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey
import io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import io.mirilin.dalretia.storage.db.data.DealerInfo
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.dalretia.storage.db.data.PowerHistory
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo
import io.mirilin.dalretia.storage.db.data.ServiceSolution

/**
 * The code is fixed for the adapter's life; for example DatabaseInsertAdapter(0) writes
 * device_card_cache rows and needs DeviceCardCacheInfo entities, and any code above 8 or below 0
 * falls through to service_solution.
 */
class DatabaseInsertAdapter(private val _opId:Int): EntityInsertAdapter<Any>()
{
    override fun createQuery(): String =
        when (this._opId) {
            0 -> "INSERT OR REPLACE INTO `device_card_cache` (`uuid`,`cache_data`) VALUES (?,?)"
            1 -> "INSERT OR REPLACE INTO `gateway_exchanged_key` (`gateway_uuid`,`key_id`,`encrypt`) VALUES (?,?,?)"
            2 -> "INSERT OR REPLACE INTO `device_net_status_cache` (`uuid`,`p2p_setting_result`,`sta_setting_result`) VALUES (?,?,?)"
            3 -> "INSERT OR REPLACE INTO `home_post_cache` (`postId`,`cache_data`) VALUES (?,?)"
            4 -> "INSERT OR REPLACE INTO `dealer` (`dealer_id`,`dealer_name`,`dealer_registered_at`,`gateway_registered_at`,`gateway_uuid`,`name`,`pid`) VALUES (?,?,?,?,?,?,?)"
            // OR IGNORE: inserting a button whose key already exists leaves the stored row as it
            // is and reports no error.
            5 -> "INSERT OR IGNORE INTO `ec_buttons` (`uuid`,`host_uuid`,`ec_button_name`,`ec_button_id`) VALUES (?,?,?,?)"
            6 -> "INSERT OR REPLACE INTO `power_history` (`uuid`,`host_uuid`,`scope`,`timestamp`,`value`,`is_completed`) VALUES (?,?,?,?,?,?)"
            7 -> "INSERT OR REPLACE INTO `pwd_channels` (`device_uuid`,`channel_id`,`channel_category`,`channel_number`,`channel_name`) VALUES (?,?,?,?,?)"
            8 -> "INSERT OR REPLACE INTO `search_history` (`keyword`,`search_at`) VALUES (?,?)"
            else -> "INSERT OR REPLACE INTO `service_solution` (`uuid`,`service_name`,`activated`) VALUES (?,?,?)"
        }

    /**
     * Each branch binds parameters in the same 1-based order as the column list of its query; a
     * cast to the wrong entity type throws ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when(this._opId)
        {
            0 -> {
                val cardCache = entity as DeviceCardCacheInfo
                statement.bindText(1, cardCache.uuid)
                val cacheData = cardCache.cacheData
                if (cacheData == null) {
                    statement.bindNull(2)
                }
                else {
                    // A null cache text is stored as NULL, while the uuid is always bound as text.
                    statement.bindText(2, cacheData)
                }
            }

            1 -> {
                val exchangedKey = entity as GatewayExchangedKey
                statement.bindText(1, exchangedKey.gatewayUuid)
                statement.bindText(2, exchangedKey.keyId)
                statement.bindText(3, exchangedKey.encrypt)
            }

            2 -> {
                val networkStatus = entity as GatewayNetworkStatus
                statement.bindText(1, networkStatus.uuid)
                // The two setting results are nullable numbers; a null becomes SQL NULL and any
                // other value is widened to a long, so 3 binds as 3L.
                val p2pSettingResult = networkStatus.p2pSettingResult
                if (p2pSettingResult == null) {
                    statement.bindNull(2)
                }
                else {
                    statement.bindLong(2, p2pSettingResult.toLong())
                }
                val staSettingResult = networkStatus.staSettingResult
                if (staSettingResult == null) {
                    statement.bindNull(3)
                }
                else {
                    statement.bindLong(3, staSettingResult.toLong())
                }
            }

            3 -> {
                val postCache = entity as HomePostCacheInfo
                // postId is bound as text here, unlike the numeric post_id of the home_post table.
                statement.bindText(1, postCache.postId)
                val cacheData = postCache.cacheData
                if (cacheData == null) {
                    statement.bindNull(2)
                }
                else {
                    statement.bindText(2, cacheData)
                }
            }

            4 -> {
                val dealer = entity as DealerInfo
                // Only the four dealer fields from here on may be null; gateway uuid, name and pid
                // are bound as text directly.
                val dealerId = dealer.dealerId
                if (dealerId == null) {
                    statement.bindNull(1)
                }
                else {
                    statement.bindText(1, dealerId)
                }
                val dealerName = dealer.dealerName
                if (dealerName == null) {
                    statement.bindNull(2)
                }
                else {
                    statement.bindText(2, dealerName)
                }
                val dealerRegisteredAt = dealer.dealerRegisteredAt
                if (dealerRegisteredAt == null) {
                    statement.bindNull(3)
                }
                else {
                    statement.bindText(3, dealerRegisteredAt)
                }
                val gatewayRegisteredAt = dealer.gatewayRegisteredAt
                if (gatewayRegisteredAt == null) {
                    statement.bindNull(4)
                }
                else {
                    statement.bindText(4, gatewayRegisteredAt)
                }
                statement.bindText(5, dealer.gatewayUuid)
                statement.bindText(6, dealer.name)
                statement.bindText(7, dealer.pid)
            }

            5 -> {
                val button = entity as EcButton
                statement.bindText(1, button.uuid)
                statement.bindText(2, button.gatewayUuid)
                statement.bindText(3, button.ecButtonName)
                statement.bindText(4, button.ecButtonId)
            }

            6 -> {
                val history = entity as PowerHistory
                statement.bindText(1, history.uuid)
                statement.bindText(2, history.hostUuid)
                statement.bindText(3, history.scope)
                // The timestamp is bound as a long unchanged, and the column named value receives
                // the entity's data text.
                statement.bindLong(4, history.timestamp)
                val data = history.data
                if (data == null) {
                    statement.bindNull(5)
                }
                else {
                    statement.bindText(5, data)
                }
                // Completion is stored as integer 1 or 0, the same encoding used for activated in
                // service_solution.
                statement.bindLong(6, (if(history.isCompleted) 1 else 0).toLong())
            }

            7 -> {
                val channel = entity as PwdChannelInfo
                statement.bindText(1, channel.deviceUuid)
                // The channel id is widened to a long, while the channel number is bound as text.
                statement.bindLong(2, channel.channelId.toLong())
                statement.bindText(3, channel.channelCategory)
                statement.bindText(4, channel.channelNumber)
                val channelName = channel.channelName
                if (channelName == null) {
                    statement.bindNull(5)
                }
                else {
                    statement.bindText(5, channelName)
                }
            }

            8 -> {
                val searchHistory = entity as SearchHistoryInfo
                statement.bindText(1, searchHistory.keyword)
                statement.bindLong(2, searchHistory.searchAt)
            }

            else -> {
                val solution = entity as ServiceSolution
                statement.bindText(1, solution.uuid)
                statement.bindText(2, solution.serviceName)
                statement.bindLong(3, (if(solution.isActivated) 1 else 0).toLong())
            }
        }
    }
}
