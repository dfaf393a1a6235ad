/*
 * Converts NDTaipowerMeter to and from a JSON object with uuid, name, onlineStatus and attributes,
 * and all four are required. Parsing collects each known key into a local in whatever order the
 * keys arrive, fails fast on an explicit null and skips unknown keys. After endObject it checks
 * that nothing is missing and then builds the meter. attributes is parsed by the
 * TaipowerMeterAttrs adapter from the same Moshi instance.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs

class NDTaipowerMeterJsonAdapter(moshi: Moshi) : JsonAdapter<NDTaipowerMeter>() {
  /**
   * Index order must stay in step with the when branches: 0 uuid, 1 name, 2 onlineStatus, 3
   * attributes.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("uuid", "name", "onlineStatus", "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * onlineStatus is read by the adapter Moshi provides for NDDevice.OnlineStatus, so a value that
   * adapter rejects throws out of the whole parse.
   */
  private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
      moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

  private val taipowerMeterAttrsAdapter: JsonAdapter<TaipowerMeterAttrs> =
      moshi.adapter(TaipowerMeterAttrs::class.java, emptySet(), "attributes")

  override fun toString(): String =
      "GeneratedJsonAdapter(NDTaipowerMeter)"

  override fun fromJson(reader: JsonReader): NDTaipowerMeter {
    var uuid: String? = null
    var name: String? = null
    var onlineStatus: NDDevice.OnlineStatus? = null
    var attributes: TaipowerMeterAttrs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> onlineStatus = onlineStatusAdapter.fromJson(reader) ?: throw unexpectedNull(
            "onlineStatus", "onlineStatus", reader)

        // Unlike info in the dashboard adapter, attributes cannot be null: a JSON null throws
        // here.
        3 -> attributes = taipowerMeterAttrsAdapter.fromJson(reader) ?: throw
            unexpectedNull("attributes", "attributes", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that has uuid, name and onlineStatus but no attributes key gets through the loop
    // and throws on the attributes check here.
    return NDTaipowerMeter(
        uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        onlineStatus = onlineStatus ?: throw missingProperty("onlineStatus", "onlineStatus", reader),
        attributes = attributes ?: throw missingProperty("attributes", "attributes", reader)
    )
  }

  /**
   * Writes the four keys in the same order as options, each through the adapter used to read it,
   * so output from toJson can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: NDTaipowerMeter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("onlineStatus")
    onlineStatusAdapter.toJson(writer, value_.onlineStatus)
    writer.name("attributes")
    taipowerMeterAttrsAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
