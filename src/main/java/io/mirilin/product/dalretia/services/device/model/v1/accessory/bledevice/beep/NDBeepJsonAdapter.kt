/*
 * Reads and writes NDBeep as a JSON object with four required keys: uuid, name, onlineStatus and
 * attributes. The Moshi adapters it uses are looked up once when the adapter is built. fromJson
 * fails in two distinct ways: an explicit JSON null for a key throws as soon as that value is
 * read, while a key that never appears throws only after the whole object has been consumed.
 * toJson writes the four keys in the same order and hands nested values, such as the attributes
 * object, to their own adapters.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs

class NDBeepJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDBeep>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
      "attributes")

  /**
   * A non-null String adapter shared by uuid and name; fromJson turns a null result from it into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val beepAttrsAdapter: JsonAdapter<BeepAttrs> = moshi.adapter(BeepAttrs::class.java,
      emptySet(), "attributes")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("NDBeep").append(')') }

  override fun fromJson(reader: JsonReader): NDBeep {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: BeepAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"uuid": null, ...} stops here with an unexpected-null error naming uuid,
        // before any later key is read.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("onlineStatus", "onlineStatus", reader)
        3 -> attributes = beepAttrsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attributes", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check here covers a key that was absent. A duplicate key simply replaces the earlier
    // value, so only the last one is used.
    return NDBeep(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
            reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
    )
  }

  /**
   * A null NDBeep is rejected because this adapter is not null safe. All four properties are
   * non-null types, so each key always receives a value.
   */
  override fun toJson(writer: JsonWriter, value: NDBeep?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value.onlineStatus)
    writer.name("attributes")
    beepAttrsAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
