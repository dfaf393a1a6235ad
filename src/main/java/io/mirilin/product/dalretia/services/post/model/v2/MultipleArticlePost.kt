/*
 * A Post whose article list lives in articles but is read from and written to the JSON key
 * contents.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MultipleArticlePost(
  id: String,
  name: String,
  icon: String,
  publishedAt: Long,
  format: PostFormat,
  @Json(name = "contents") val articles: List<Article>
) : Post(id, name, icon, publishedAt, format)
