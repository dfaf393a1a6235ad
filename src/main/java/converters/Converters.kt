package converters

import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.post.model.v2.Post

/**
 * Room column converter of the cache database's post content: a post is stored as its JSON text.
 */
class Converters {
    private val postAdapter = DalretiaMoshiProvider.moshi.adapter(Post::class.java)

    fun serializeContent(content: Post): String = postAdapter.toJson(content)

    /**
     * A row whose content does not parse fails the read, as the DAOs never return a partial post.
     */
    fun deserializeContent(content: String): Post =
        postAdapter.fromJson(content) ?: throw IllegalArgumentException("Can't ORM the post, raw content: $content")
}
