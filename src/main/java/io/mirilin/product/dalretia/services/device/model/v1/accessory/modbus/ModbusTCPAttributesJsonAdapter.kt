/*
 * Reads and writes ModbusTCPAttributes as a JSON object with six keys, through Moshi's streaming
 * API. fromJson gathers known keys into local nullables and skips the rest. It constructs the
 * object from the five required keys, then replaces the TCP transport set by the constructor if
 * the JSON named a transport. toJson emits all six keys, transport included, in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class ModbusTCPAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModbusTCPAttributes>() {
  /**
   * Indices 0 to 5 here drive the when branches in fromJson, so the two must stay in the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "modelNumber", "modbusId",
      "ipAddress", "port", "transport")

  /**
   * Shared by all five string fields, including ipAddress and port.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val modbusTransportAdapter: JsonAdapter<NDDeviceModel.ModbusTransport> =
      moshi.adapter(NDDeviceModel.ModbusTransport::class.java, emptySet(), "transport")

  /**
   * 41 = 21 prefix characters + 19 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ModbusTCPAttributes").append(')')
  }

  override fun fromJson(reader: JsonReader): ModbusTCPAttributes {
    var brand: String? = null
    var modelNumber: String? = null
    var modbusId: String? = null
    var ipAddress: String? = null
    var port: String? = null
    var transport: NDDeviceModel.ModbusTransport? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated known key overwrites the value read earlier.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
              reader)
        }
        1 -> {
          modelNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelNumber",
              "modelNumber", reader)
        }
        2 -> {
          modbusId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modbusId",
              "modbusId", reader)
        }
        3 -> {
          ipAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ipAddress",
              "ipAddress", reader)
        }
        4 -> {
          port = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
        }
        5 -> {
          // A JSON null here throws, so leaving the key out is the only way to keep the
          // constructor's TCP.
          transport = modbusTransportAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transport", "transport", reader)
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only now, in argument order, so brand is named first if
    // several keys are absent.
    return ModbusTCPAttributes(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber",
            reader),
        modbusId = modbusId ?: throw Util.missingProperty("modbusId", "modbusId", reader),
        ipAddress = ipAddress ?: throw Util.missingProperty("ipAddress", "ipAddress", reader),
        port = port ?: throw Util.missingProperty("port", "port", reader)
    ).apply {
          // For example, JSON without transport yields TCP, while JSON with any transport value
          // keeps that value, whatever it is.
          this.transport = transport ?: this.transport
        }
  }

  override fun toJson(writer: JsonWriter, value_: ModbusTCPAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("modelNumber")
    stringAdapter.toJson(writer, value_.modelNumber)
    writer.name("modbusId")
    stringAdapter.toJson(writer, value_.modbusId)
    writer.name("ipAddress")
    stringAdapter.toJson(writer, value_.ipAddress)
    writer.name("port")
    stringAdapter.toJson(writer, value_.port)
    writer.name("transport")
    modbusTransportAdapter.toJson(writer, value_.transport)
    writer.endObject()
  }

}
