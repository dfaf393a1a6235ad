/*
 * Maps ModbusModelNumber to and from a JSON object with six keys. fromJson scans the object once
 * and dispatches on the index that selectName returns for each key. It holds the values in
 * nullable locals and calls the constructor after endObject, so required fields are checked only
 * at the end. id, name, transport and modelNumber are required; brand and description may be
 * absent or null. toJson names all six keys in declaration order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class ModbusModelNumberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModbusModelNumber>() {
  /**
   * The position of each name is the index fromJson branches on: 0 id, 1 name, 2 brand, 3
   * description, 4 transport, 5 modelNumber.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "brand", "description", "transport", "modelNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  /**
   * Decoding and encoding of transport are left to whichever adapter the Moshi instance supplies
   * for ModbusTransport.
   */
  private val modbusTransportAdapter: JsonAdapter<NDDeviceModel.ModbusTransport> = moshi.adapter(NDDeviceModel.ModbusTransport::class.java, emptySet(),
      "transport")

  override fun toString(): String = "GeneratedJsonAdapter(ModbusModelNumber)"

  override fun fromJson(reader: JsonReader): ModbusModelNumber {
    var id: String? = null
    var name: String? = null
    var brand: String? = null
    var description: String? = null
    var transport: NDDeviceModel.ModbusTransport? = null
    var modelNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> brand = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> transport = modbusTransportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transport", "transport",
            reader)
        // modelNumber is kept as the raw string. A JSON null throws a JsonDataException that names
        // the field.
        5 -> modelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber", "modelNumber",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with id, name and transport but no modelNumber passes the loop and
    // fails here on modelNumber. brand and description simply stay null.
    return ModbusModelNumber(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        brand = brand,
        description = description,
        transport = transport ?: throw Util.missingProperty("transport", "transport", reader),
        modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModbusModelNumber?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("transport")
    modbusTransportAdapter.toJson(writer, value_.transport)
    writer.name("modelNumber")
    stringAdapter.toJson(writer, value_.modelNumber)
    writer.endObject()
  }
}
