/*
 * Converts MultipleArticlePost to and from a JSON object with six required keys, mapping the JSON
 * key contents to the articles property. fromJson reads keys in any order into nullable locals,
 * skips unknown keys, throws as soon as a value is JSON null, and after the object closes throws
 * if any key was never seen. It then calls the constructor directly, because no parameter here has
 * a default. toJson writes all six keys in a fixed order, so its output decodes back through
 * fromJson.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MultipleArticlePostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultipleArticlePost>() {
  /**
   * The last name is contents, not articles, because selectName matches JSON keys; index 5 fills
   * the articles local.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon",
      "publishedAt", "format", "contents")

  /**
   * Shared by id, name and icon.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "publishedAt")

  private val postFormatAdapter: JsonAdapter<PostFormat> = moshi.adapter(PostFormat::class.java,
      emptySet(), "format")

  /**
   * List<Article> is built as a parameterized type so each array element is decoded by Moshi's
   * adapter for Article.
   */
  private val listOfArticleAdapter: JsonAdapter<List<Article>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
      "articles")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(MultipleArticlePost)") }

  override fun fromJson(reader: JsonReader): MultipleArticlePost {
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var publishedAt: Long? = null
    var format: PostFormat? = null
    var articles: List<Article>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        3 -> publishedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
            "publishedAt", reader)
        4 -> format = postFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
            "format", reader)
        // Errors here name both the property, articles, and its JSON key, contents.
        5 -> articles = listOfArticleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "articles", "contents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no default mask, a missing contents key is an error here rather than falling back to a
    // default.
    return MultipleArticlePost(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt",
            reader),
        format = format ?: throw Util.missingProperty("format", "format", reader),
        articles = articles ?: throw Util.missingProperty("articles", "contents", reader)
    )
  }

  /**
   * A null post throws; wrap with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MultipleArticlePost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    // Written under contents so the key matches what fromJson reads.
    writer.name("contents")
    listOfArticleAdapter.toJson(writer, value_.articles)
    writer.endObject()
  }
}
