package io.mirilin.dalretia.ui.main.home.search

import io.mirilin.dalretia.storage.cache.data.SearchPost
import io.mirilin.product.dalretia.services.post.model.v2.Post
import items.PostItem
import kotlin.coroutines.Continuation

/**
 * Paging mappers of the search result list. The constructor argument is the coroutine completion
 * the callers hand over (always null); the mapping does not use it.
 */

/** A cached search result row to its post, as PostContentMapper does for the home feed. */
class SearchQueryTransform(completion: Continuation<*>?) : suspend (Any) -> Post {
    override suspend fun invoke(row: Any): Post = (row as SearchPost).content
}

/** A post to the list item the post adapter shows. */
class ResultSubmitTransform(completion: Continuation<*>?) : suspend (Any) -> PostItem {
    override suspend fun invoke(post: Any): PostItem = PostItemMapper.map(post as Post)
}
