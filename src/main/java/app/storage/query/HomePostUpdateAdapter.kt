/*
 * Updates a home post row in place: the post id is bound both as the new value and in the WHERE
 * clause, so the row keeps its id, and the content is serialized to text through the holder's
 * callback.
 */
package app.storage.query

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import io.mirilin.dalretia.storage.cache.data.PostInfo

class HomePostUpdateAdapter(private val _holder: HomeDatabaseHolder) : EntityDeleteOrUpdateAdapter<Any?>() {
    override fun createQuery(): String =
        "UPDATE OR REPLACE `home_post` SET `post_id` = ?,`content` = ? WHERE `post_id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any?) {
        val entityTyped = entity as PostInfo
        statement.bindLong(1, entityTyped.post_id.toLong())
        val contentJson = this._holder.callback.serializeContent(entityTyped.content)
        statement.bindText(2, contentJson)
        statement.bindLong(3, entityTyped.post_id.toLong())
    }
}
