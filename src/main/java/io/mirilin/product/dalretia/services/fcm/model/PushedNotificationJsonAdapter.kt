/*
 * Reads and writes PushedNotification as a JSON object with the keys data, delay_while_idle and
 * priority. fromJson walks the object once. It matches each key against options and passes the
 * value to the adapter built for that property's type. The nested data object goes to the
 * PushedData adapter obtained from moshi. toJson writes the three keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.fcm.model.PushedNotification.PushedData

class PushedNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<PushedNotification>() {
  /**
   * The indexes 0, 1 and 2 follow this key order, and the when in fromJson switches on them;
   * reordering the keys without reordering the branches would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "delay_while_idle",
      "priority")

  /**
   * Each delegate adapter is looked up once, when this adapter is built, and is reused for every
   * read and write.
   */
  private val pushedDataAdapter: JsonAdapter<PushedData> = moshi.adapter(PushedData::class.java,
      emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "delay_while_idle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "priority")

  override fun toString(): String = "GeneratedJsonAdapter(PushedNotification)"

  override fun fromJson(reader: JsonReader): PushedNotification {
    var data_: PushedData? = null
    var delay_while_idle: Boolean? = null
    var priority: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, for example an extra "ttl" key; both its
      // name and its value are skipped. A repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a null value fails at once, whereas an absent key fails
          // only after the object is closed.
          data_ = pushedDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        1 -> {
          delay_while_idle = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("delay_while_idle", "delay_while_idle", reader)
        }
        2 -> {
          priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
              "priority", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject; for {"data":{...},"priority":"high"},
    // the absent delay_while_idle throws missingProperty.
    return PushedNotification(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        delay_while_idle = delay_while_idle ?: throw Util.missingProperty("delay_while_idle",
            "delay_while_idle", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushedNotification?) {
    // Null input is rejected before anything is written; callers wrap the adapter with nullSafe()
    // to emit a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    pushedDataAdapter.toJson(writer, value_.data)
    writer.name("delay_while_idle")
    booleanAdapter.toJson(writer, value_.delay_while_idle)
    writer.name("priority")
    stringAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }
}
