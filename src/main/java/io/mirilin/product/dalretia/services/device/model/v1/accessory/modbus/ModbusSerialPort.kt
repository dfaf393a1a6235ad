/*
 * Three serial port choices with raw strings; fromRawOrNull returns the exact, case-sensitive
 * match, or null if none matches.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ModbusSerialPort(val raw: String) {
  USB1("USB1"),
  USB2("USB2"),
  RS485("RS485");

  companion object {

    fun fromRawOrNull(raw: String): ModbusSerialPort? = values().find { it.raw == raw }
  }
}
