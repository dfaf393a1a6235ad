/*
 * Declares suspending calls that return Feeds in an NDDalretiaResponse: latest posts, optionally
 * paged by start time and last post id, or search by keyword.
 */
package io.mirilin.product.dalretia.services.post

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.post.model.v2.Feeds

interface PostService {
    suspend fun getLatestPosts(nextStartTime: Long? = null, lastPostId: String? = null): NDDalretiaResponse<Feeds>

    suspend fun searchPosts(keyword: String): NDDalretiaResponse<Feeds>
}
