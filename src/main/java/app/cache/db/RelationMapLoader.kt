/*
 * Fills a caller-provided ArrayMap with related rows by handing it to one of two relation loaders
 * on the dao, together with the connection captured at construction; the map passed to invoke is
 * filled in place and nothing else is returned.
 */
package app.cache.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo

class RelationMapLoader(
    @JvmField val dao: DeviceDao_Impl,
    @JvmField val connection: SQLiteConnection,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any {
    val map = p1 as ArrayMap<*, *>
    // The variant selects which relation the map is filled with.
    when (variant) {
      0 -> {
        // Variant 0 expects String keys mapped to a single GatewayInfo each.
        dao.__fetchRelationshipgatewayAsAppCacheDbLocalGatewayInfo(connection, map as ArrayMap<String, GatewayInfo>)
        return Unit
      }
      else -> {
        // Every other variant expects String keys mapped to mutable lists of AccessoryInfo, so one
        // key can gather several accessories.
        dao.__fetchRelationshipacessoryAsAppCacheDbLocalAccessoryInfo(connection, map as ArrayMap<String, MutableList<AccessoryInfo>>)
        return Unit
      }
    }
  }
}
