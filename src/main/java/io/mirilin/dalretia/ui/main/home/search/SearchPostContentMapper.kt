/*
 * Returns a cached SearchPost row's content field unchanged.
 */
package io.mirilin.dalretia.ui.main.home.search

import io.mirilin.dalretia.storage.cache.data.SearchPost

object SearchPostContentMapper {

    fun map(searchPost: SearchPost) = searchPost.content

}
