/*
 * Reads and writes SingleDeviceExtraAttribute as a JSON object. "deviceUuid" is a required string
 * and "attributes" is an optional list handled by the ExtraAttribute list adapter. Unknown keys
 * are skipped. A bit mask tracks whether "attributes" appeared, which decides between the plain
 * constructor and Kotlin's default-argument constructor.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class SingleDeviceExtraAttributeJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<SingleDeviceExtraAttribute>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("deviceUuid", "attributes")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceUuid")

  private val nullableListOfExtraAttributeAdapter: com.squareup.moshi.JsonAdapter<List<ExtraAttribute>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, ExtraAttribute::class.java),
      emptySet(), "attributes")

  @Volatile
  private var constructorRef: Constructor<SingleDeviceExtraAttribute>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SingleDeviceExtraAttribute").append(')') }

  override fun fromJson(reader: JsonReader): SingleDeviceExtraAttribute {
    var deviceUuid: String? = null
    var attributes: List<ExtraAttribute>? = null
    // The bits start all set, meaning "use defaults"; only bit 1, for "attributes", is ever
    // cleared. deviceUuid has no default, so its bit 0 never matters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceUuid = stringAdapter.fromJson(reader)
          // An explicit JSON null for "deviceUuid" fails here, before the missing-key check
          // further on.
          if (deviceUuid == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("deviceUuid", "deviceUuid",
                reader)
          }
        }
        1 -> {
          attributes = nullableListOfExtraAttributeAdapter.fromJson(reader)
          // The bit is cleared even when the value is null. So
          // {"deviceUuid":"a","attributes":null} takes the plain constructor with null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only when "attributes" was read. In both branches a missing
    // "deviceUuid" throws missingProperty.
    if (mask0 == 0xfffffffd.toInt()) {
      return SingleDeviceExtraAttribute(
          deviceUuid = deviceUuid ?: throw com.squareup.moshi.internal.Util.missingProperty("deviceUuid", "deviceUuid", reader),
          attributes = attributes
      )
    } else {
      // Reached when "attributes" was absent, as in {"deviceUuid":"a"}, where the mask is still
      // -1. The constructor is looked up once, then cached in the @Volatile field for later calls.
      val localConstructor: Constructor<SingleDeviceExtraAttribute> = constructorRef ?:
          SingleDeviceExtraAttribute::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          /* deviceUuid = */ deviceUuid ?: throw com.squareup.moshi.internal.Util.missingProperty("deviceUuid",
              "deviceUuid", reader),
          /* attributes = */ attributes,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Writes both keys, "attributes" included even when it is null. A null value throws instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SingleDeviceExtraAttribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceUuid")
    stringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("attributes")
    nullableListOfExtraAttributeAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
