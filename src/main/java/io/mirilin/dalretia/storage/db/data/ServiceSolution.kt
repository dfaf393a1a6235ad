/*
 * Room entity for service_solution, recording a service name and its activation state under a
 * uuid.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only uuid is the key, so several rows may share one service_name.
 */
@Entity(tableName = "service_solution")
data class ServiceSolution(
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    val uuid: String,

    @ColumnInfo(name = "service_name")
    val serviceName: String,

    @ColumnInfo(name = "activated")
    val isActivated: Boolean,
)
