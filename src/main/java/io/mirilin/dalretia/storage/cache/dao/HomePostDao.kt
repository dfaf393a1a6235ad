/*
 * Room access to the home_post table: a conflict-ignoring insert, update, clear, a PagingSource
 * over all rows and a row count. upsert runs insert then update in one transaction, so an existing
 * row is overwritten rather than skipped.
 */
package io.mirilin.dalretia.storage.cache.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.mirilin.dalretia.storage.cache.data.PostInfo

@Dao
abstract class HomePostDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(post: PostInfo) : Long

    @Update
    abstract fun update(post: PostInfo)

    @Query("DELETE FROM home_post")
    abstract suspend fun deletePost()

    /**
     * Room invalidates this source whenever home_post changes.
     */
    @Query("SELECT * FROM home_post")
    abstract fun getAll(): PagingSource<Int, PostInfo>

    @Query("SELECT COUNT(*) FROM home_post")
    abstract suspend fun count(): Int

    @Transaction
    open suspend fun upsert(post: PostInfo) {
        // insert yields -1 when the row already exists
        val id = insert(post)
        if (id == -1L) {
            update(post)
        }
    }

}
