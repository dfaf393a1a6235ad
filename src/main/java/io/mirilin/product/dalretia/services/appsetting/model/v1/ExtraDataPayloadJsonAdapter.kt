/*
 * Reads and writes ExtraDataPayload as a JSON object with one optional "data" key. It hands the
 * list to the adapter for SingleDeviceExtraAttribute lists and skips any other key. A bit mask
 * records whether "data" was seen, and that choice picks how the object is built.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class ExtraDataPayloadJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ExtraDataPayload>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("data")

  private val nullableListOfSingleDeviceExtraAttributeAdapter:
      com.squareup.moshi.JsonAdapter<List<SingleDeviceExtraAttribute>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SingleDeviceExtraAttribute::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ExtraDataPayload>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ExtraDataPayload").append(')') }

  override fun fromJson(reader: JsonReader): ExtraDataPayload {
    var data1: List<SingleDeviceExtraAttribute>? = null
    // Bit 0 stands for the defaulted "data" parameter. It starts set, meaning "use the default",
    // and is cleared once the key is read, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data1 = nullableListOfSingleDeviceExtraAttributeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when "data" was present, so the plain constructor can take
    // the value as read.
    if (mask0 == 0xfffffffe.toInt()) {
      return ExtraDataPayload(
        data = data1
      )
    } else {
      // When "data" was absent (mask still -1), the object is built through the constructor Kotlin
      // adds for default arguments. That constructor takes the mask and a marker and fills in the
      // default null. The constructor is looked up once and cached, and @Volatile publishes the
      // cached reference to other threads.
      val localConstructor: Constructor<ExtraDataPayload> = constructorRef ?:
          ExtraDataPayload::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
        data1,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExtraDataPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfSingleDeviceExtraAttributeAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
