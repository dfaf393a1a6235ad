/*
 * Wraps a Post in a new search_post row.
 */
@file:JvmName("SearchPostKt")

package io.mirilin.dalretia.storage.cache.data

import io.mirilin.product.dalretia.services.post.model.v2.Post

fun Post.toSearchPost(): SearchPost {
    // _id is left at 0, so Room assigns it on insert.
    return SearchPost(
        content = this
    )
}
