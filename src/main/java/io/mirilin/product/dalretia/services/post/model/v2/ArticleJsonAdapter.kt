/*
 * Reads and writes Article as a JSON object with keys title, description, urls, images and
 * detailUrl. fromJson skips unknown keys and requires non-null title and description. A bitmask
 * records which optional keys appeared. With all three present it calls the primary constructor;
 * otherwise a cached reflected defaults constructor receives the mask and fills in the missing
 * ones. toJson writes the five keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ArticleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Article>() {
  /**
   * Indices 0 to 4 follow this order, and bits 2 to 4 of mask0 line up with indices 2 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "urls",
    "images", "detailUrl")

  /**
   * Used for both title and description; a JSON null read through it is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "title")

  /**
   * The element type is built with Types.newParameterizedType, so Moshi resolves the list items as
   * PostUrl.
   */
  private val nullableListOfPostUrlAdapter: JsonAdapter<List<PostUrl>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostUrl::class.java), emptySet(),
    "urls")

  private val nullableListOfPostImageAdapter: JsonAdapter<List<PostImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostImage::class.java), emptySet(),
    "images")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
    emptySet(), "detailUrl")

  @Volatile
  private var constructorRef: Constructor<Article>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Article)"
  override fun fromJson(reader: JsonReader): Article {
    var title: String? = null
    var description: String? = null
    var urls: List<PostUrl>? = null
    var images: List<PostImage>? = null
    var detailUrl: String? = null
    // Each cleared bit marks an optional property present in the JSON; the others take constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Required fields leave mask0 alone; their presence is checked through the null locals
        // after the loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> {
          urls = nullableListOfPostUrlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          images = nullableListOfPostImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          detailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Only bits 2, 3 and 4 are ever cleared, so all optionals present gives 0xffffffe3. With only
    // title, description and urls, mask0 is 0xfffffffb and the else branch runs.
    if (mask0 == 0xffffffe3.toInt()) {
      var result: Article
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      } else if (description == null) {
        throw Util.missingProperty("description", "description", reader)
      } else {
        result = Article(
            title = title,
            description = description,
            urls = urls,
            images = images,
            detailUrl = detailUrl
        )
      }
      return result
    } else {
      val localConstructor: Constructor<Article> =
          this.constructorRef ?:
          Article::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Title and description have no defaults, so they are checked in this branch as well before
      // the reflected call.
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      if (description == null) {
        throw Util.missingProperty("description", "description", reader)
      }
      // mask0 tells the defaults constructor which of urls, images and detailUrl to replace; null
      // fills the marker slot.
      return localConstructor.newInstance(
          title,
          description,
          urls,
          images,
          detailUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Article?) {
    // Writing a null Article throws; a nullable value needs the adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("description")
    stringAdapter.toJson(writer, value.description)

    writer.name("urls")
    nullableListOfPostUrlAdapter.toJson(writer, value.urls)

    writer.name("images")
    nullableListOfPostImageAdapter.toJson(writer, value.images)

    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value.detailUrl)

    writer.endObject()
  }
}
