package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.dalretia.services.post.model.v2.Post

/**
 * Room entity for home_post that stores a whole Post in one content column. Because post_id
 * defaults to 0, Room generates a new key on each insert, so saving the same Post twice yields two
 * rows.
 */
@Entity(tableName = "home_post")
data class PostInfo(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "post_id") val post_id: Int = 0,
    @ColumnInfo(name = "content") val content: Post
)
