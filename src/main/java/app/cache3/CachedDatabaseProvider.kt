/*
 * Keeps one shared in-memory Room CachedDatabase in CachedDatabase.instance. getDatabase builds it
 * on the first call, and requireDatabase returns it afterwards but throws until getDatabase has
 * run.
 */
package app.cache3

import android.content.Context

import androidx.room.Room

import io.mirilin.dalretia.storage.cache.CachedDatabase

object CachedDatabaseProvider {

  @JvmStatic
  fun requireDatabase(): CachedDatabase {
    if (CachedDatabase.instance == null)
      throw IllegalStateException("Need init the database first.")
    return CachedDatabase.instance!!
  }

  fun getDatabase(context: Context): CachedDatabase {
    return CachedDatabase.instance ?: synchronized(this) {
      // Checked again inside the lock so that two threads racing past the first check build only
      // one database.
      CachedDatabase.instance ?: context.applicationContext.run {
        val database = Room.inMemoryDatabaseBuilder(this, CachedDatabase::class.java)
          .build()
        CachedDatabase.instance = database
        CachedDatabase.instance!!
      }
    }
  }

}
