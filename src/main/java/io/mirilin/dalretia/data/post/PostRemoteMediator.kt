/*
 * Feeds the home post list from the network into the local cache for Paging. A refresh fetches the
 * newest page, empties the home_post table and stores the posts. Each append asks for the page
 * after the remembered cursor. Prepend is never fetched. The cursor kept between calls links one
 * load to the next, so an append works only after a load that returned a cursor.
 */
package io.mirilin.dalretia.data.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.post.PostDataSource
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.dao.HomePostDao
import io.mirilin.dalretia.storage.cache.dao.upsertPostList
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.post.model.v2.Feeds
import io.mirilin.dalretia.storage.cache.data.PostInfo

@OptIn(ExperimentalPagingApi::class)
class PostRemoteMediator(
    private val dao: HomePostDao,
    private val postService: PostDataSource
) : RemoteMediator<Int, PostInfo>() {

    /**
     * Start time and last post id of the next page; null before any load or once the server sends
     * no further page.
     */
    private var cursor: Pair<Long, String>? = null

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PostInfo>
    ): MediatorResult {
        val response: NDDalretiaResponse<Feeds> = when (loadType) {
            LoadType.REFRESH -> postService.getLatestPosts(null, null)
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                // Throws if an append runs before any cursor was set or after the end was reached.
                val cursor = this.cursor!!
                postService.getLatestPosts(cursor.first, cursor.second)
            }
        }

        if (!response.isSuccessful) {
            return MediatorResult.Error(response.ensureNDError().exception)
        }

        val nextStartTime = response.body?.nextStartTime
        val lastPostId = response.body?.lastPostId

        // Both parts must be present; if either is missing the cursor is cleared and the feed
        // counts as ended.
        cursor = when {
            nextStartTime != null && lastPostId != null -> Pair(nextStartTime, lastPostId)
            else -> null
        }

        // The table is emptied only after a successful response, so a failed refresh keeps the old
        // cache.
        if (loadType == LoadType.REFRESH) {
            // Clear the cached posts and reset their autoincrement sequence.
            CachedDatabase.cacheHolder.requireDatabase().openHelper.writableDatabase.apply {
                execSQL("DELETE FROM home_post;")
                execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = 'home_post';")
            }
        }
        response.body?.posts?.let { posts ->
            dao.upsertPostList(posts)
        }

        // End of pagination is reported exactly when no cursor came back.
        return MediatorResult.Success(cursor == null)
    }
}
