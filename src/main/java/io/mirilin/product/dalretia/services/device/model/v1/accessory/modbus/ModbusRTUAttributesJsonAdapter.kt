/*
 * Converts ModbusRTUAttributes to and from a JSON object with seven keys, using Moshi's streaming
 * reader and writer. fromJson collects each known key into a local nullable and skips unknown
 * keys. It then builds the object from the six required values and finally overrides transport if
 * the JSON carried one. toJson writes all seven keys in a fixed order. The string fields share one
 * nested adapter, while serialPort and transport each get their own. All three are resolved once
 * from the Moshi instance when the adapter is constructed.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class ModbusRTUAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModbusRTUAttributes>() {
  /**
   * Positions here are the indices that selectName returns, so this order must match branches 0 to
   * 6 in fromJson. Reordering one without the other would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "modelNumber", "modbusId",
      "serialPort", "baudRate", "terminalSettings", "transport")

  /**
   * This single String adapter serves brand, modelNumber, modbusId, baudRate and terminalSettings,
   * so baudRate is held as text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val modbusSerialPortAdapter: JsonAdapter<ModbusSerialPort> =
      moshi.adapter(ModbusSerialPort::class.java, emptySet(), "serialPort")

  private val modbusTransportAdapter: JsonAdapter<NDDeviceModel.ModbusTransport> =
      moshi.adapter(NDDeviceModel.ModbusTransport::class.java, emptySet(), "transport")

  /**
   * The capacity of 41 is the exact length of the result: 21 characters of prefix, 19 of the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ModbusRTUAttributes").append(')')
  }

  override fun fromJson(reader: JsonReader): ModbusRTUAttributes {
    var brand: String? = null
    var modelNumber: String? = null
    var modbusId: String? = null
    var serialPort: ModbusSerialPort? = null
    var baudRate: String? = null
    var terminalSettings: String? = null
    var transport: NDDeviceModel.ModbusTransport? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a known key appears twice, it is read twice and the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a known key fails at once, while an absent key is only
          // reported after the whole object has been read.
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
          serialPort = modbusSerialPortAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("serialPort", "serialPort", reader)
        }
        4 -> {
          baudRate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baudRate",
              "baudRate", reader)
        }
        5 -> {
          terminalSettings = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("terminalSettings", "terminalSettings", reader)
        }
        6 -> {
          transport = modbusTransportAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("transport", "transport", reader)
        }
      }
    }
    reader.endObject()
    // Only six keys are required; transport is absent from this list because it is applied after
    // construction.
    return ModbusRTUAttributes(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        modelNumber = modelNumber ?: throw Util.missingProperty("modelNumber", "modelNumber",
            reader),
        modbusId = modbusId ?: throw Util.missingProperty("modbusId", "modbusId", reader),
        serialPort = serialPort ?: throw Util.missingProperty("serialPort", "serialPort", reader),
        baudRate = baudRate ?: throw Util.missingProperty("baudRate", "baudRate", reader),
        terminalSettings = terminalSettings ?: throw
            Util.missingProperty("terminalSettings", "terminalSettings", reader)
    ).apply {
          // If transport is missing from the JSON, the value set during construction stays; if it
          // is present, it replaces that value.
          this.transport = transport ?: this.transport
        }
  }

  override fun toJson(writer: JsonWriter, value_: ModbusRTUAttributes?) {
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
    writer.name("serialPort")
    modbusSerialPortAdapter.toJson(writer, value_.serialPort)
    writer.name("baudRate")
    stringAdapter.toJson(writer, value_.baudRate)
    writer.name("terminalSettings")
    stringAdapter.toJson(writer, value_.terminalSettings)
    writer.name("transport")
    modbusTransportAdapter.toJson(writer, value_.transport)
    writer.endObject()
  }

}
