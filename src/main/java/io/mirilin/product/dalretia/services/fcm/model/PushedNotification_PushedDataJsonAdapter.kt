/*
 * Reads and writes the PushedData wrapper, a JSON object whose only recognised key is message. The
 * message body is passed to the PushedMessage adapter obtained from moshi.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.fcm.model.PushedNotification.PushedData
import io.mirilin.product.dalretia.services.fcm.model.PushedNotification.PushedData.PushedMessage

class PushedNotification_PushedDataJsonAdapter(moshi: Moshi) : JsonAdapter<PushedData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val pushedMessageAdapter: JsonAdapter<PushedMessage> =
      moshi.adapter(PushedMessage::class.java, emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(PushedNotification.PushedData)"

  override fun fromJson(reader: JsonReader): PushedData {
    var message: PushedMessage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 exists, so any other key, such as "extra", yields -1 and is skipped. A
      // repeated message key keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
          // A null message throws at once instead of being stored.
          message = pushedMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a message key, for example {}, throws missingProperty here, after
    // endObject.
    return PushedData(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushedData?) {
    // Writing null requires wrapping with nullSafe(); otherwise this throws NullPointerException
    // before beginObject.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    pushedMessageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
