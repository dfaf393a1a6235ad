package app.picker

import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusSerialPort

/**
 * The option lists of the Modbus RTU pickers; the picked entry is stored as the setting's text, and
 * the serial port entries are ModbusSerialPort names, which valueOf reads back.
 */
object PickerMode {
    /** Serial ports. */
    @JvmField
    val FIRST: Array<String> = ModbusSerialPort.values().map { it.name }.toTypedArray()

    /** Parity: none, even, odd. */
    @JvmField
    val SECOND: Array<String> = arrayOf("N", "E", "O")

    /** Stop bits. */
    @JvmField
    val THIRD: Array<String> = arrayOf("1", "2")

    /** Data bits. */
    @JvmField
    val FOURTH: Array<String> = arrayOf("7", "8")

    /** Baud rates. */
    @JvmField
    val FIFTH: Array<String> = arrayOf("1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200")
}
