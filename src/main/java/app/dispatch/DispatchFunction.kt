/*
 * Packs many small callbacks into one Function1, where an integer kind picks what invoke does with
 * its single argument. Kinds 0 to 6 work on list items, account data and service models. Kinds 10
 * to 17 and 22 to 27, plus any kind with no branch, run one fixed write statement on a
 * SQLiteConnection. Kind 21 maps every dealer row to a DealerInfo, and kind 28 runs an EXISTS
 * query. Branches cast the argument to the type they need, so a wrong type throws
 * ClassCastException, and kind is the only state.
 */
package app.dispatch

import androidx.activity.OnBackPressedCallback
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.entries.LabeledEntry
import app.motion.MotionListItem
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.storage.db.data.DealerInfo
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionViewModel
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * kind is fixed at construction and selects the branch in invoke. Values with no branch, such as
 * 29 or -1, fall to the final else.
 */
class DispatchFunction(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Ignores the view model and fixes kind to 2, the branch that builds permission items from an
     * NDServiceV2.
     */
    constructor(model: ServicePermissionViewModel) : this(2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the first component of the pair is returned; a label that is not a
                // CharSequence throws on the cast.
                val (label, _) = p1 as Pair<*, *>
                return label as CharSequence
            }

            1 -> {
                val accountInfo = p1 as AccountInfo
                // Writes into shared UserAgent state, so the effect outlives this call; the return
                // value is just Unit.
                UserAgent.accountInfo = accountInfo
                return Unit
            }

            2 -> {
                return ServicePermissionViewModel.buildPermissionItems(p1 as NDServiceV2)
            }

            3 -> {
                // Keeps only the events whose accessory is set, in their original order, casting
                // each element to LatestEvent.
                return (p1 as List<*>).filter { (it as LatestEvent).accessory != null }
            }

            4 -> {
                val entry = p1 as LabeledEntry
                return entry.label
            }

            5 -> {
                val cardItem = p1 as MotionListItem
                // True for every type except 0, 1 and 7. For example, type 3 gives true and type 7
                // gives false.
                return cardItem.type != 0
                        && (cardItem.type == 1 || cardItem.type == 7).not()
            }

            6 -> {
                val cardItem = p1 as MotionListItem
                // Looser than kind 5: only type 0 yields false.
                return cardItem.type != 0
            }

            7 -> {
                // The cast throws for any other type; otherwise the result is Unit.
                p1 as OnBackPressedCallback
                return Unit
            }

            8 -> {
                p1 as OnBackPressedCallback
                return Unit
            }

            9 -> {
                p1 as OnBackPressedCallback
                return Unit
            }

            10 -> {
                // Each delete branch follows the same pattern: prepare the statement, step once to
                // run it, and close it in finally so it is released even if step throws.
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM device_card_cache"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            11 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM gateway_exchanged_key"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            12 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM device_net_status_cache"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            13 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM home_post_cache"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            14 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM my_service"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            15 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM service"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            16 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM service_detail"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            17 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM video"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            18 -> {
                // Nothing in this program reaches this: Room runs its own statement lambdas.
                return throw UnsupportedOperationException("androidx.room.RoomRawQuery: merged library-internal code, run by the library itself")
            }

            19 -> {
                // Nothing in this program reaches this: Room runs its own statement lambdas.
                return throw UnsupportedOperationException("androidx.room.TransactorKt: merged library-internal code, run by the library itself")
            }

            20 -> {
                // Nothing in this program reaches this: Room runs its own statement lambdas.
                return throw UnsupportedOperationException("androidx.room.TriggerBasedInvalidationTracker: merged library-internal code, run by the library itself")
            }

            21 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "SELECT * FROM dealer"
                )
                try {
                    // Indexes are resolved once, before the loop. A missing column throws here
                    // before any row is read, and the finally block still closes the statement.
                    val dealerIdIndex = getColumnIndexOrThrow(statement, "dealer_id")
                    val dealerNameIndex = getColumnIndexOrThrow(statement, "dealer_name")
                    val dealerRegisteredAtIndex =
                        getColumnIndexOrThrow(statement, "dealer_registered_at")
                    val gatewayRegisteredAtIndex =
                        getColumnIndexOrThrow(statement, "gateway_registered_at")
                    val gatewayUuidIndex = getColumnIndexOrThrow(statement, "gateway_uuid")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val pidIndex = getColumnIndexOrThrow(statement, "pid")

                    return buildList {
                        // Each step moves to the next row and returns false after the last one, so
                        // an empty table gives an empty list.
                        while (statement.step()) {
                            val dealerId = when {
                                statement.isNull(dealerIdIndex) -> null
                                else -> statement.getText(dealerIdIndex)
                            }
                            val dealerName = when {
                                statement.isNull(dealerNameIndex) -> null
                                else -> statement.getText(dealerNameIndex)
                            }
                            val dealerRegisteredAt = when {
                                statement.isNull(dealerRegisteredAtIndex) -> null
                                else -> statement.getText(dealerRegisteredAtIndex)
                            }
                            val gatewayRegisteredAt = when {
                                statement.isNull(gatewayRegisteredAtIndex) -> null
                                else -> statement.getText(gatewayRegisteredAtIndex)
                            }
                            // The last three columns are read without a null check, unlike the
                            // four above.
                            val gatewayUuid = statement.getText(gatewayUuidIndex)
                            val name = statement.getText(nameIndex)
                            val pid = statement.getText(pidIndex)
                            add(
                                DealerInfo(
                                    dealerId,
                                    dealerName,
                                    dealerRegisteredAt,
                                    gatewayRegisteredAt,
                                    gatewayUuid,
                                    name,
                                    pid,
                                )
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }

            22 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM dealer"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            23 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM accessory"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            24 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM gateway"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            25 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM event"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            // Marks every event row as read in one statement, since there is no WHERE clause.
            26 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "UPDATE event SET is_read = 1"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            27 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM search_history"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            28 -> {
                val statement = (p1 as SQLiteConnection).prepare(
                    "SELECT EXISTS(SELECT 1 FROM service_solution WHERE uuid = ? AND activated = 1)"
                )
                try {
                    // Binds the fixed uuid text to the only placeholder; placeholder indexes start
                    // at 1.
                    statement.bindText(1, "4153718a-9d49-402a-a2e0-ab16452cdf5a")
                    val _result: Boolean
                    // EXISTS returns one row holding 0 or 1, so a stored 1 maps to true. If step
                    // finds no row, the result defaults to false.
                    if (statement.step()) {
                        val _result_temp: Int
                        _result_temp = statement.getLong(0).toInt()
                        _result = _result_temp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }

            else -> {
                // Reached for any kind not listed above, for example 29 or a negative value, and
                // it clears the whole service_solution table.
                val statement = (p1 as SQLiteConnection).prepare(
                    "DELETE FROM service_solution"
                )
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
