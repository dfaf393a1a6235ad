/*
 * Converts between JSON objects and NDServiceV2 field by field, handing each value to an adapter
 * that the Moshi instance supplies for its type. fromJson collects values in local variables while
 * it walks the keys in any order. It builds the object once the closing brace is read, so absent
 * required fields are only reported at the end. The nested permissions object goes through the
 * NDServicePermissions adapter, which applies its own required-field checks. toJson writes all
 * nine keys in declaration order.
 */
package io.mirilin.product.dalretia.services.store.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import app.util.AppUtils

class NDServiceV2JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDServiceV2>() {
  /**
   * Each name's position in this table is the branch number in fromJson's when. Reordering the
   * names therefore requires renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "icon",
      "summary", "status", "activatePageUrl", "activateDescription", "isRedirected",
      "permissions")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "uuid")

  private val enabledStateAdapter: JsonAdapter<NDServiceV2.EnabledState> =
      moshi.adapter(NDServiceV2.EnabledState::class.java, emptySet(), "status")

  /**
   * Performs the same String lookup as stringAdapter. The nullable type only records that its
   * result may be null, and that result is stored without a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "activatePageUrl")

  /**
   * javaObjectType asks for the boxed Boolean rather than the primitive boolean, so a JSON null
   * can come back as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRedirected")

  private val nDServicePermissionsAdapter: JsonAdapter<NDServicePermissions> =
      moshi.adapter(NDServicePermissions::class.java, emptySet(), "permissions")

  override fun fromJson(reader: JsonReader): NDServiceV2 {
    // Required fields reject an explicit null immediately, while an absent required key is only
    // reported through missingProperty after endObject. For the three optional fields, an absent
    // key and a null value both end up as null.
    var uuid: String? = null
    var name: String? = null
    var icon: String? = null
    var summary: String? = null
    var status: NDServiceV2.EnabledState? = null
    var activatePageUrl: String? = null
    var activateDescription: String? = null
    var isRedirected: Boolean? = null
    var permissions: NDServicePermissions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        3 -> summary = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("summary", "summary", reader)
        4 -> status = enabledStateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        5 -> activatePageUrl = nullableStringAdapter.fromJson(reader)
        6 -> activateDescription = nullableStringAdapter.fromJson(reader)
        // For example, "isRedirected": null and a missing isRedirected key both leave the field
        // null, whereas false stays false.
        7 -> isRedirected = nullableBooleanAdapter.fromJson(reader)
        8 -> permissions = nDServicePermissionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("permissions", "permissions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDServiceV2(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        activatePageUrl = activatePageUrl,
        activateDescription = activateDescription,
        isRedirected = isRedirected,
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions",
            reader))
  }

  /**
   * Nullable fields are still passed to their adapters when they are null, so the writer's own
   * null handling decides whether those keys appear in the output.
   */
  override fun toJson(writer: JsonWriter, value_: NDServiceV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("status")
    enabledStateAdapter.toJson(writer, value_.status)
    writer.name("activatePageUrl")
    nullableStringAdapter.toJson(writer, value_.activatePageUrl)
    writer.name("activateDescription")
    nullableStringAdapter.toJson(writer, value_.activateDescription)
    writer.name("isRedirected")
    nullableBooleanAdapter.toJson(writer, value_.isRedirected)
    writer.name("permissions")
    nDServicePermissionsAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }

  override fun toString(): String = AppUtils.prefixWithInt(33,
      "GeneratedJsonAdapter(NDServiceV2)")
}
