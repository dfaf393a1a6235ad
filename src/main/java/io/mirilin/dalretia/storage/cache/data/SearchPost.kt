/*
 * Room entity for search_post that stores a whole Post in one content column.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.dalretia.services.post.model.v2.Post

/**
 * Because _id defaults to 0, Room generates a fresh key on each insert, so repeated posts are
 * never merged into one row.
 */
@Entity(tableName = "search_post")
data class SearchPost(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val _id: Int = 0,
    @ColumnInfo(name = "content") val content: Post
)
