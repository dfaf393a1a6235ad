package post

import io.mirilin.product.dalretia.services.post.model.v2.Feeds
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit endpoints behind PostService. The code names no paths for them; the paths below are
 * chosen after the versioned form of the other APIs, v2 like the Feeds model: v2/posts (paged by
 * nextStartTime and lastPostId, both left out when null) and v2/posts/search?keyword=.
 */
interface PostApi {

    @GET("v2/posts")
    suspend fun getLatestPosts(
        @Query("nextStartTime") nextStartTime: Long?,
        @Query("lastPostId") lastPostId: String?
    ): Response<Feeds>

    @GET("v2/posts/search")
    suspend fun searchPosts(@Query("keyword") keyword: String): Response<Feeds>
}
