package app.service.item

import app.grid.DiffResult

/** What a list-diff payload says about a row of the service lists. */
interface ChangePayloadType : DiffResult

/** A row's content changed and is bound again, or stayed the same. */
enum class ChangePayload : ChangePayloadType {
    CHANGED,
    UNCHANGED
}
