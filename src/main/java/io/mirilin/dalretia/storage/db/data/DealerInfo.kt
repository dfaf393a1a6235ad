/*
 * Room row in the dealer table describing one gateway and its optional dealer registration. It is
 * keyed by gateway_uuid, so each gateway has at most one row, and the dealer fields and both
 * registration timestamps are nullable strings.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dealer")
data class DealerInfo(
  @ColumnInfo(name = "dealer_id")
  val dealerId: String? = null,
  @ColumnInfo(name = "dealer_name")
  val dealerName: String? = null,
  @ColumnInfo(name = "dealer_registered_at")
  val dealerRegisteredAt: String? = null,
  @ColumnInfo(name = "gateway_registered_at")
  val gatewayRegisteredAt: String? = null,
  @ColumnInfo(name = "gateway_uuid")
  @PrimaryKey
  val gatewayUuid: String,
  @ColumnInfo(name = "name")
  val name: String,
  @ColumnInfo(name = "pid")
  val pid: String
)
