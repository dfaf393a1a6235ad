package io.mirilin.product.dalretia.services.post.model.v2

/**
 * A null urls list gives an empty result. A null or empty label falls back to the url itself as
 * the title.
 */
fun Article.getUrlStringPairList(): List<Pair<String, String>> {
  return this.urls.orEmpty().map { url ->
    val title = url.label?.takeIf { it.isNotEmpty() } ?: url.url
    Pair(title, url.url)
  }
}
