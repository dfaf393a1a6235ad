/*
 * Wraps a Post in a new home_post row.
 */
@file:JvmName("PostInfoKt")

package io.mirilin.dalretia.storage.cache.data

import io.mirilin.product.dalretia.services.post.model.v2.Post

fun Post.toPostInfo(): PostInfo {
    // post_id is left at 0 so that Room assigns it on insert.
    return PostInfo(
        content = this
    )
}
