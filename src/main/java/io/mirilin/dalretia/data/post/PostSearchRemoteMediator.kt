/*
 * Loads the search results for one query in a single request and replaces the cached search posts
 * with them. Every load, whatever its type, repeats the same search and ends pagination at once.
 */
package io.mirilin.dalretia.data.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.post.PostDataSource
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.toSearchPost
import io.mirilin.product.dalretia.services.post.model.v2.Post
import app.storage.query.CacheMigrations

@OptIn(ExperimentalPagingApi::class)
class PostSearchRemoteMediator(
    private val query: String,
    private val dao: CacheMigrations,
    private val postService: PostDataSource,
) : RemoteMediator<Int, Post>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Post>
    ): MediatorResult {
        val response = postService.searchPosts(query = query)

        if (!response.isSuccessful) {
            // A failed search empties the cache so that no results from an earlier load stay
            // visible.
            dao.clear()
            return MediatorResult.Error(response.ensureNDError().exception)
        }

        // Throws if a successful response carries no body.
        response.body!!.posts.map { it.toSearchPost() }.let { posts ->
            dao.clearAndInsert(posts)
        }

        return MediatorResult.Success(true)
    }
}
