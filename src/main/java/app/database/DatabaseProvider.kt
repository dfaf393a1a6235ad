/*
 * Builds the app's one Room database and caches it in DalretiaDatabase.instance, so later calls
 * reuse the same object. getOrCreate checks that cache without locking, then checks again inside
 * synchronized(this) before building. getInstance only reads the cache, so getOrCreate must run
 * first.
 */
package app.database

import android.content.Context
import androidx.room.Room
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import app.storage.migration.DeviceInfoMigration
import app.storage.migration.EventParameterMigration
import app.storage.migration.IndexedMigration

class DatabaseProvider {
    fun getOrCreate(context: Context): DalretiaDatabase {
        return DalretiaDatabase.instance ?: synchronized(this) {
            // The second check makes a thread that waited on the lock reuse the database the
            // previous holder built. The migrations chain every version step from 1 to 23, so Room
            // can upgrade a file from any earlier version.
            DalretiaDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                DalretiaDatabase::class.java,
                "DalretiaDatabase.db"
            ).addMigrations(
                IndexedMigration(
                    1,
                    2,
                    10
                ),
                EventParameterMigration(2, 3),
                IndexedMigration(3, 4, 14),
                DeviceInfoMigration(4, 5),
                IndexedMigration(5, 6, 15),
                IndexedMigration(6, 7, 16),
                IndexedMigration(7, 8, 17),
                IndexedMigration(8, 9, 18),
                IndexedMigration(9, 10, 19),
                IndexedMigration(10, 11, 0),
                IndexedMigration(11, 12, 1),
                IndexedMigration(12, 13, 2),
                IndexedMigration(13, 14, 3),
                IndexedMigration(14, 15, 4),
                IndexedMigration(15, 16, 5),
                IndexedMigration(16, 17, 6),
                IndexedMigration(17, 18, 7),
                IndexedMigration(18, 19, 8),
                IndexedMigration(19, 20, 9),
                IndexedMigration(20, 21, 11),
                IndexedMigration(21, 22, 12),
                IndexedMigration(22, 23, 13),
            ).build().also {
                // Stored before the lock is released, so the next thread's second check finds it.
                DalretiaDatabase.instance = it
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): DalretiaDatabase {
            // Throws until getOrCreate has stored an instance.
            return DalretiaDatabase.instance ?: throw IllegalStateException("Need init the database first.")
        }
    }
}
