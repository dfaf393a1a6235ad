/*
 * Writes one AccessoryInfo per row into the accessory table for DeviceDao_Impl: createQuery gives
 * an INSERT OR REPLACE with nine placeholders, and bind fills them in column order, turning model
 * and online status into text with the DAO's converters and null optional fields into SQL NULL.
 */
package app.cache.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

class AccessoryInsertAdapter(
  val database: DeviceDao_Impl,
) : EntityInsertAdapter<AccessoryInfo>() {
  /**
   * OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `accessory` (`host_uuid`,`uuid`,`name`,`model`,`online_status`,`attribute`,`latest_info`,`order_index`,`fetch_time`) VALUES (?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: AccessoryInfo) {
    statement.bindText(1, entity.hostUuid)
    statement.bindText(2, entity.uuid)
    statement.bindText(3, entity.name)
    // The !! makes a null converter result throw and abort the write rather than bind NULL; online
    // status below does the same.
    val _tmpModel: String = database.__converters.modelToString(entity.model)!!
    statement.bindText(4, _tmpModel)
    val _tmpOnlineStatus: String = database.__converters.onlineStatusToString(entity.onlineStatus)!!
    statement.bindText(5, _tmpOnlineStatus)
    val _tmpAttribute: String? = entity.attribute
    if (_tmpAttribute == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpAttribute)
    }
    val _tmpLatestInfo: String? = entity.latestInfo
    if (_tmpLatestInfo == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpLatestInfo)
    }
    val _tmpOrder: Int? = entity.order
    if (_tmpOrder == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, _tmpOrder.toLong())
    }
    val _tmpFetchTime: Long? = entity.fetchTime
    if (_tmpFetchTime == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpFetchTime)
    }
  }
}
