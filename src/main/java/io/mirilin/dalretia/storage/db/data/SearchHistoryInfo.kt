/*
 * Room entity for search_history that stores the time each keyword was searched, and is also a
 * ListItem.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.grid.ListItem

/**
 * One row per keyword.
 */
@Entity(tableName = "search_history")
class SearchHistoryInfo(
    @PrimaryKey
    @ColumnInfo(name = "keyword", collate = 3)
    val keyword: String,

    @ColumnInfo(name = "search_at")
    val searchAt: Long
) : ListItem
