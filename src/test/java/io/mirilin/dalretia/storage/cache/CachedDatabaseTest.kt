/*
 * Checks the cache database's provider and its home-post DAO in one test. The singleton is
 * cleared, so requireDatabase fails until getDatabase opens the database. The test then upserts
 * posts, counts rows, reads one row's stored content through a raw query, deletes every post and
 * closes the database.
 */
package io.mirilin.dalretia.storage.cache

import androidx.test.core.app.ApplicationProvider
import app.cache3.CachedDatabaseProvider
import io.mirilin.dalretia.storage.cache.data.PostInfo
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home feed's cache: the cache database opens through its provider with the app's
 * schema, and a post stored twice under one row id stays one row (upsert: insert, else update).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CachedDatabaseTest {

    @Test
    fun homePostUpsertKeepsOneRowPerId() = runBlocking {
        // With no instance, requireDatabase must throw the message checked below.
        CachedDatabase.instance = null
        assertEquals(
            "Need init the database first.",
            runCatching { CachedDatabaseProvider.requireDatabase() }.exceptionOrNull()?.message
        )
        val database = CachedDatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext())
        assertSame(database, CachedDatabaseProvider.requireDatabase())
        val dao = database.getSearchPostDao()
        // Two upserts share row id 7 and one uses 8, so two rows remain; the second write under 7
        // replaces the first.
        dao.upsert(PostInfo(7, GeneralPost("p1", "first", "", 1L, PostFormat.TYPE_C)))
        dao.upsert(PostInfo(7, GeneralPost("p1", "renamed", "", 2L, PostFormat.TYPE_C)))
        dao.upsert(PostInfo(8, GeneralPost("p2", "second", "", 3L, PostFormat.TYPE_D)))
        assertEquals(2, dao.count())
        // Room refuses queries on the main thread by default, so the raw read runs on the IO
        // dispatcher.
        val content = withContext(Dispatchers.IO) {
            database.query("SELECT content FROM home_post WHERE post_id = ?", arrayOf(7)).use {
                it.moveToFirst()
                it.getString(0)
            }
        }
        // Row 7's content holds the second post's title, so the update replaced the first write.
        assertTrue(content.contains("renamed"))
        // deletePost empties the table, so the count drops to 0.
        dao.deletePost()
        assertEquals(0, dao.count())
        database.close()
    }
}
