/*
 * Models a post whose body is a list of articles and picks its layout from the first one; it also
 * maps an article's links to title and URL pairs.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeneralPost(
    id: String,
    name: String,
    icon: String,
    publishedAt: Long,
    format: PostFormat,
    var contents: List<Article> = emptyList()
) : Post(
    id = id,
    name = name,
    icon = icon,
    publishedAt = publishedAt,
    format = format
) {

    /**
     * Throws IndexOutOfBoundsException when contents is empty, which is its default.
     */
    fun getArticle(): Article {
        return contents[0]
    }

    fun getPostType(): PostType {
        // Null images count as zero, so only two or more images select MultiImage.
        return if ((contents[0].images?.size ?: 0) > 1) {
            PostType.MultiImage
        } else {
            PostType.SingleImage
        }
    }
}

/**
 * An empty label falls back to the URL itself, so a link with label "" and url u becomes (u, u).
 */
fun Article.getUrlStringPairList(): List<Pair<String, String>> {
  return this.urls.orEmpty().map { url ->
    val title = url.label?.takeIf { it.isNotEmpty() } ?: url.url
    Pair(title, url.url)
  }
}
