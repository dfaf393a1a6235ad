/*
 * Room row in ec_buttons naming one button under a host gateway. The composite key of uuid and
 * ec_button_id lets one uuid hold several buttons.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
  tableName = "ec_buttons",
  primaryKeys = ["uuid", "ec_button_id"],
)
class EcButton(
  @ColumnInfo(name = "uuid")
  val uuid: String,
  @ColumnInfo(name = "host_uuid")
  val gatewayUuid: String,
  @ColumnInfo(name = "ec_button_name")
  val ecButtonName: String,
  @ColumnInfo(name = "ec_button_id")
  val ecButtonId: String,
)
