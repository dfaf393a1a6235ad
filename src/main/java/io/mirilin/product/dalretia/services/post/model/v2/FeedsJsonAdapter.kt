/*
 * Reads and writes Feeds as a JSON object with one required key, posts, and two optional keys
 * whose defaults are null. fromJson records in a bit mask which optional keys appeared. It calls
 * the primary constructor when both did; otherwise it calls the reflected synthetic constructor
 * for default arguments, which is cached in a volatile field after first use. toJson writes all
 * three keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util.AppUtils

class FeedsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feeds>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "nextStartTime",
        "lastPostId",
        "posts"
    )

    /**
     * Uses the boxed Long type because nextStartTime is nullable, so a JSON null reads as null
     * instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "nextStartTime"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lastPostId"
    )

    /**
     * Elements are decoded by whatever adapter this Moshi instance has for Post.
     */
    private val listOfPostAdapter: JsonAdapter<List<Post>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Post::class.java),
        emptySet(),
        "posts"
    )

    @Volatile
    private var constructorRef: Constructor<Feeds>? = null

    override fun fromJson(reader: JsonReader): Feeds {
        var nextStartTime: Long? = null
        var lastPostId: String? = null
        var posts: List<Post>? = null
        var mask = -1 // 0xFFFFFFFF

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nextStartTime = nullableLongAdapter.fromJson(reader)
                    // -2 clears bit 0 here and -3 clears bit 1 below, matching the option indexes
                    // of nextStartTime and lastPostId.
                    mask = mask and -2
                }
                1 -> {
                    lastPostId = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    posts = listOfPostAdapter.fromJson(reader)
                    if (posts == null) {
                        throw Util.unexpectedNull("posts", "posts", reader)
                    }
                }
            }
        }
        reader.endObject()

        // -4 means bits 0 and 1 are both cleared, so both optional keys were present and no
        // default is needed. For example, input with only posts leaves mask at -1 and falls
        // through to the reflective path.
        if (mask == -4) {
            if (posts == null) {
                throw Util.missingProperty("posts", "posts", reader)
            }

            return Feeds(
                nextStartTime = nextStartTime,
                lastPostId = lastPostId,
                posts = posts
            )
        }

        // The signature is the three fields, then the int mask, then the default-constructor
        // marker, which is the shape Kotlin gives a class with default parameters.
        val constructor = constructorRef ?: Feeds::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        if (posts == null) {
            throw Util.missingProperty("posts", "posts", reader)
        }

        // Any optional bit still set makes Kotlin substitute that field's default of null.
        return constructor.newInstance(
            nextStartTime,
            lastPostId,
            posts,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Feeds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextStartTime")
        nullableLongAdapter.toJson(writer, value_.nextStartTime)
        writer.name("lastPostId")
        nullableStringAdapter.toJson(writer, value_.lastPostId)
        writer.name("posts")
        listOfPostAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }

    override fun toString(): String {
        return AppUtils.buildString(27, "GeneratedJsonAdapter(Feeds)")
    }

}
