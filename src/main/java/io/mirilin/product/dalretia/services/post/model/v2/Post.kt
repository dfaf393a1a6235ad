/*
 * Describes a post by id, name, icon, publish time and format; formatField holds the JSON key used
 * for format.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Post(
    val id: String,
    val name: String,
    val icon: String,
    val publishedAt: Long,
    val format: PostFormat
) {
    companion object {
        const val formatField = "format"
    }
}
