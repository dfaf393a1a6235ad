/*
 * Holds one page of posts, plus nextStartTime and lastPostId values that both default to null.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Feeds(
    val nextStartTime: Long? = null,
    val lastPostId: String? = null,
    val posts: List<Post>,
)
