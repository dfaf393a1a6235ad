/*
 * Converts each Post to PostInfo and upserts it; each upsert is its own transaction, not the whole
 * list.
 */
package io.mirilin.dalretia.storage.cache.dao

import io.mirilin.dalretia.storage.cache.data.toPostInfo
import io.mirilin.product.dalretia.services.post.model.v2.Post

suspend inline fun HomePostDao.upsertPostList(list: List<Post>) {
    for (post in list) {
        val postInfo = post.toPostInfo()
        upsert(postInfo)
    }
}
