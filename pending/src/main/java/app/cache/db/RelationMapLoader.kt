package app.cache.db

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.callback2.OneArgFunction
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl

/**
 * Fills a relation map for the dao through the captured connection rather than the callback
 * argument.
 */
class RelationMapLoader(
    @JvmField val dao: DeviceDao_Impl,
    @JvmField val connection: SQLiteConnection,
    @JvmField val variant: Int,
) : OneArgFunction {
  override fun invoke(p1: Any?): Any {
    // The argument must be an ArrayMap; anything else throws ClassCastException.
    val map = p1 as ArrayMap<*, *>
    // The variant selects which relation the map is filled with.
    when (variant) {
      0 -> {
        dao.loadGatewaysByUuid(connection, map)
        return Unit
      }
      else -> {
        // Every variant other than 0 takes this branch.
        dao.fillRelationMap(connection, map)
        return Unit
      }
    }
  }
}
