/*
 * Wraps a post whose contents must start with an Article, and picks a single- or multi-image
 * layout from that article's image count.
 */
package items

import io.mirilin.product.dalretia.services.post.model.v2.Article
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import io.mirilin.product.dalretia.services.post.model.v2.PostType

class ArticlePost(id: String, name: String, icon: String, timestamp: Long, format: PostFormat, val contents: List<*>) : PostItem(id, name, icon, timestamp, format) {
    val firstArticle: Article
        get() = contents[0] as Article

    val postType: PostType
        get() {
            val firstArticle = firstArticle
            // Null images count as 0, so two or more images give MultiImage and one or none give
            // SingleImage.
            return if (firstArticle.images?.size ?: 0 > 1) {
                PostType.MultiImage
            } else {
                PostType.SingleImage
            }
        }
}
