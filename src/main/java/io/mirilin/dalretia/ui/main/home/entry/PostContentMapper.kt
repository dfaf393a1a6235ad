package io.mirilin.dalretia.ui.main.home.entry

import androidx.paging.PagingData
import androidx.paging.map

import io.mirilin.dalretia.storage.cache.data.PostInfo
import io.mirilin.product.dalretia.services.post.model.v2.Post

/**
 * An (invoke) function Wrapper class to extract the real [Post] from the input [PostInfo]
 */
class PostContentMapper : (PagingData<PostInfo>) -> PagingData<Post> {
    /**
     * This map changes only the item type; nothing is filtered, so page sizes and item counts stay
     * the same.
     */
    override fun invoke(data: PagingData<PostInfo>): PagingData<Post> {
        // [Pager] uses [PostInfo], transform the content to [Post]
        return data.map { it.content }
    }
}
