/*
 * Reads a JSON array of posts into a List<Post>. It keeps only elements whose format the
 * PostFormat adapter can read and that the Post adapter turns into a non-null value.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.post.model.v2.Post
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import java.io.IOException

class PostListAdapter {

    val postNames = JsonReader.Options.of("name", "icon", "publishedAt", "format", "contents", "report")

    @FromJson
    @Throws(IOException::class)
    fun fromPostsJson(
        reader: JsonReader,
        postFormatAdapter: JsonAdapter<PostFormat>,
        postAdapter: JsonAdapter<Post>,
    ): List<Post> {
        val posts = mutableListOf<Post>()

        with(reader) {
            beginArray()
            while (hasNext()) {
                // Reads the "format" entry (index 3) of the post; posts with an unknown format are skipped
                val format = selectAndFromJson(postNames, 3, postFormatAdapter)
                if (format == null) {
                    // skipValue advances the reader by one value before the loop moves on to the
                    // next element.
                    skipValue()
                    continue
                }
                // A null from postAdapter drops that post without stopping the read.
                postAdapter.fromJson(this)?.let {
                    posts.add(it)
                }
            }
            endArray()
        }

        return posts
    }
}
