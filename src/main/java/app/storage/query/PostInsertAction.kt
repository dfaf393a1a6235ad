/*
 * Runs one post write on a given SQLite connection: action 0 updates the post through the holder's
 * update adapter and returns Unit, and any other action inserts it and returns the result of
 * insertAndReturnId.
 */
package app.storage.query

import androidx.sqlite.SQLiteConnection


import io.mirilin.dalretia.storage.cache.data.PostInfo

class PostInsertAction(
    private val _holder: HomeDatabaseHolder,
    private val _post: PostInfo,
    private val _action: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        return when (this._action) {
            0 -> {
                this._holder.updateAdapter.handle(connection, this._post)
                Unit
            }
            else -> {
                this._holder.insertAdapter.insertAndReturnId(connection, this._post)
            }
        }
    }
}
