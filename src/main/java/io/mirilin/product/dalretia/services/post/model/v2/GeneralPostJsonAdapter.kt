/*
 * Converts GeneralPost to and from a JSON object with the keys id, name, icon, publishedAt, format
 * and contents, using one Moshi sub-adapter per value type. fromJson collects each key into a
 * nullable local, throws on explicit JSON nulls and, once the object closes, throws on missing
 * keys; contents alone may be absent. A bit mask records whether contents was read and chooses
 * between calling the Kotlin constructor directly and calling the defaults constructor through
 * reflection, whose handle is cached in constructorRef. toJson always writes all six keys in a
 * fixed order.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeneralPost>() {
  /**
   * Positions in this list are the indexes selectName returns and the when branches in fromJson
   * match on, so adding or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon",
      "publishedAt", "format", "contents")

  /**
   * Shared by id, name and icon, since all three are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "publishedAt")

  private val postFormatAdapter: JsonAdapter<PostFormat> = moshi.adapter(PostFormat::class.java,
      emptySet(), "format")

  private val listOfArticleAdapter: JsonAdapter<List<Article>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
      "contents")

  @Volatile
  private var constructorRef: Constructor<GeneralPost>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(GeneralPost)") }

  override fun fromJson(reader: JsonReader): GeneralPost {
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var publishedAt: Long? = null
    var format: PostFormat? = null
    var contents: List<Article>? = null
    // Bit 5 is cleared once "contents", the only parameter with a default value, has been read
    var mask0 = -1
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than being treated as an absent key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        3 -> publishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
            "publishedAt", reader)
        4 -> format = postFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
            "format", reader)
        5 -> {
          contents = listOfArticleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "contents", "contents", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when contents was read, so contents is non-null here and the cast below cannot
    // fail; any other mask, in practice -1, means the contents key never appeared.
    if (mask0 == (1 shl 5).inv()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GeneralPost(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
              reader),
          format = format ?: throw Util.missingProperty("format", "format", reader),
          contents = contents as List<Article>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GeneralPost> = this.constructorRef ?:
          GeneralPost::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, PostFormat::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // After the six values come the mask, whose still-set bit 5 makes the constructor use the
      // declared default for contents and ignore the null passed for it, and a null that only
      // fills the marker slot; the five required values are still checked for absence first.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
          format ?: throw Util.missingProperty("format", "format", reader),
          contents,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need null output wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GeneralPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key, contents included, is written, so decoding this output always takes the direct
    // constructor path.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("publishedAt")
    longAdapter.toJson(writer, value_.publishedAt)
    writer.name("format")
    postFormatAdapter.toJson(writer, value_.format)
    writer.name("contents")
    listOfArticleAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
