package app.cache.db

import androidx.room.util.performSuspending
import app.storage.query.DbQueryAction
import io.mirilin.dalretia.storage.db.data.EcButton

/*
 * The ec_buttons reads and writes of the Pellevio controllers, run through the holder's database.
 * Suspending calls to a Java class cannot be declared in it, so they live here beside it.
 */

/** The EC buttons stored for one device uuid. */
@Suppress("UNCHECKED_CAST")
suspend fun GatewayDaoHolder.getDevice(uuid: String): List<EcButton> =
    performSuspending(database, true, false, DbQueryAction(uuid, 14)) as List<EcButton>

/** Whether any EC button is stored for the device uuid. */
suspend fun GatewayDaoHolder.hasEcButtons(uuid: String): Boolean =
    performSuspending(database, true, false, DbQueryAction(uuid, 15)) as Boolean

/** Existing buttons with the same key stay as they are (ec_buttons is written with OR IGNORE). */
suspend fun GatewayDaoHolder.insertEcButton(ecButtons: List<EcButton>) {
    performSuspending(database, false, true) { connection ->
        statementCache.insert(connection, ecButtons)
    }
}
