/*
 * Writes NDEventInfo rows into the event table with INSERT OR IGNORE, binding eight placeholders
 * in column order: scope and model by enum name, isRead as 1 or 0, and the optional parameter as
 * JSON from the DAO's parameterAdapter.
 */
package app.cache.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.data.NDEventInfo

class NDEventInsertAdapter(
  val dao: EventDaoImpl,
) : EntityInsertAdapter<NDEventInfo>() {
  /**
   * OR IGNORE keeps the stored row when a new event conflicts with it, so repeated inserts neither
   * fail nor overwrite.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `event` (`device_uuid`,`gateway_uuid`,`scope`,`model`,`trigger_at`,`is_read`,`event_value`,`event_parameter`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: NDEventInfo) {
    statement.bindText(1, entity.deviceUuid)
    statement.bindText(2, entity.gatewayUuid)
    val _tmpScope: String = entity.scope.name
    statement.bindText(3, _tmpScope)
    val _tmpModel: String = entity.model.name
    statement.bindText(4, _tmpModel)
    statement.bindLong(5, entity.triggeredAt)
    val _tmp: Int = if (entity.isRead) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    val _tmpValue: String? = entity.value
    if (_tmpValue == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpValue)
    }
    val _tmp_1: String? = entity.parameter?.let { dao.__converters.parameterAdapter.toJson(it) }
    if (_tmp_1 == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmp_1)
    }
  }
}
