/*
 * Keeps the dealer list as a full replacement: upsertDealers empties the dealer table and inserts
 * the new rows in one transaction, while getDealers streams the table to observers.
 */
package io.mirilin.dalretia.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.mirilin.dalretia.storage.db.data.DealerInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {
    @Query("DELETE FROM dealer")
    suspend fun removeExpiratedDealers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDealers(dealers: List<DealerInfo>)

    /** Every stored dealer row, sent again whenever the dealer table changes. */
    @Query("SELECT * FROM dealer")
    fun getDealers(): Flow<List<DealerInfo>>

    @Transaction
    suspend fun upsertDealers(dealers: ArrayList<DealerInfo>) {
        // A failing insert rolls back this delete, and an empty list leaves the table empty.
        removeExpiratedDealers()
        insertDealers(dealers)
    }
}
