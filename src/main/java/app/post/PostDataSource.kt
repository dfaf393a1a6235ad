package app.post

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.post.PostService
import io.mirilin.product.dalretia.services.post.model.v2.Feeds

/**
 * The cloud side of the posts: the feed pages and the search, through the handler's post service.
 */
class PostDataSource(private val postService: PostService) {
    /** Both cursor values null asks for the newest page. */
    suspend fun getLatestPosts(nextStartTime: Long?, lastPostId: String?): NDDalretiaResponse<Feeds> =
        postService.getLatestPosts(nextStartTime, lastPostId)

    suspend fun searchPosts(query: String): NDDalretiaResponse<Feeds> =
        postService.searchPosts(query)
}
