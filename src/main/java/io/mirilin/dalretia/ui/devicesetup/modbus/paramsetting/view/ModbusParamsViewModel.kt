/*
 * Holds the Modbus parameter form, checks it as values change and turns it into a request to
 * associate the accessory. The UI writes into the state flows. rtuFormValid and tcpFormValid
 * combine those flows into Boolean flows. address is used by both forms: it holds the RTU device
 * address or the TCP IP address. associateDevice picks the transport from selectedModel and builds
 * the matching config from the current values. It then hands the config to the repository, and a
 * missing value comes back as an error LiveData rather than a thrown exception.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.customtabs.OneShot
import app.customtabs.Resource

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelNumber
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusRTUAttributes
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusSerialPort
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusTCPAttributes
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusRTUAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusTCPAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

import java.util.regex.Pattern

class ModbusParamsViewModel constructor(private val repository: HemsDeviceRepository) : ViewModel() {

    /**
     * Must be set before associateDevice is called, because its transport decides whether the RTU
     * or the TCP form is used.
     */
    val selectedModel: MutableLiveData<ModbusModelNumber> = MutableLiveData()

    val serialPort: MutableStateFlow<ModbusSerialPort?> = MutableStateFlow(null)

    /**
     * These are typed Any?, so the form checks only that they are non-null; their toString output
     * is later joined into the serial framing string.
     */
    val parity: MutableStateFlow<Any?> = MutableStateFlow(null)
    val stopBits: MutableStateFlow<Any?> = MutableStateFlow(null)
    val dataBits: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * Kept as raw text, so the form checks parse these flows into numbers.
     */
    val baudRate: MutableStateFlow<String?> = MutableStateFlow(null)
    val address: MutableStateFlow<String?> = MutableStateFlow(null)
    val tcpPort: MutableStateFlow<String?> = MutableStateFlow(null)
    val unitId: MutableStateFlow<String?> = MutableStateFlow(null)

    /** The RTU Modbus id field's text, the device address rtuFormValid checks; empty while not valid. */
    val inputValue: MutableStateFlow<String?> get() = address

    /**
     * Emits true only when all six RTU inputs are present and the address parses to 0..999. For
     * example, "12" passes, while "1000" and "abc" fail.
     */
    val rtuFormValid = combine(
        serialPort, parity, stopBits, dataBits, baudRate, address
    ) {
        val isSerialPortValid = (it[0] != null)
        val isParityValid = (it[1] != null)
        val isStopBitsValid = (it[2] != null)
        val isDataBitsValid = (it[3] != null)
        val isBaudRateValid = (it[4] != null)
        // Unparsable numbers count as -1 and are rejected
        val isAddressValid = ((it[5] != null) && ((it[5].toString().toIntOrNull() ?: -1) in 0..999))

        isSerialPortValid && isParityValid && isStopBitsValid && isDataBitsValid && isBaudRateValid
            && isAddressValid
    }

    /**
     * Applies to the TCP form: address must be a dotted IPv4 string, tcpPort must be 1..65535 and
     * unitId must be 0..999.
     */
    val tcpFormValid = combine(
        address, tcpPort, unitId
    ) {
        val regexpIpAddress =
            "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"
        val isAddressValid = (it[0] != null) && Pattern.matches(regexpIpAddress, it[0])

        val isTcpPortValid = ((it[1] != null) && ((it[1]?.toIntOrNull() ?: -1) in 1..65535))
        // A non-numeric unit id fails the first check, so it is rejected without reaching the
        // range test.
        val isUnitIdValid = ((it[2]?.toIntOrNull() != null) && ((it[2]?.toIntOrNull() ?: -1) in 0..999))

        isAddressValid && isTcpPortValid && isUnitIdValid
    }

    /**
     * Returns the repository's LiveData on success, or a LiveData that emits one ERROR Resource
     * carrying EXCEPTION_ERROR.
     */
    fun associateDevice(
        deviceName: String,
        deviceSerialNumber: String?
    ): LiveData<*> {

        try {
            // Throws IllegalArgumentException when no model is selected, and the outer catch turns
            // that into the error LiveData.
            requireNotNull(selectedModel.value)
            val transport = selectedModel.value?.transport

            try {
                // A transport other than RTU or TCP, including null, falls to the else branch and
                // yields the same error result.
                return when (transport) {
                    NDDeviceModel.ModbusTransport.RTU -> {
                        val config = buildRtuConfig(
                            deviceName, deviceSerialNumber, selectedModel.value!!
                        )

                        repository.associateAccessory(config)
                    }

                    NDDeviceModel.ModbusTransport.TCP -> {
                        val config = buildTcpConfig(
                            deviceName, deviceSerialNumber, selectedModel.value!!
                        )

                        repository.associateAccessory(config)
                    }

                    else -> {
                        liveData {
                            emit(
                                OneShot(
                                    Resource(
                                        Status.ERROR, null, EXCEPTION_ERROR, null
                                    )
                                )
                            )

                        }
                    }
                }
            } catch (ex: IllegalArgumentException) {
                // Catches the require and requireNotNull failures from buildRtuConfig and
                // buildTcpConfig, such as an unknown model, a missing field or a null serial
                // number.
                ex.printStackTrace()

                return liveData {
                    emit(
                        OneShot(
                            Resource(
                                Status.ERROR, null, EXCEPTION_ERROR, null
                            )
                        )
                    )
                }
            }
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()

            return liveData {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR, null, EXCEPTION_ERROR, null
                        )
                    )
                )
            }
        }
    }

    /**
     * Every precondition is checked before anything is built, so any null field throws
     * IllegalArgumentException, which associateDevice converts into an error.
     */
    fun buildRtuConfig(
        deviceName: String, deviceSerialNumber: String?, selectedModel: ModbusModelNumber
    ): NDModbusRTUAssociationConfig {
        // The model number must resolve to a known NDDeviceModel, otherwise require fails.
        val ecosmartModel = NDDeviceModel.fromRawOrNull(selectedModel.modelNumber)
        require(ecosmartModel != null)

        requireNotNull(selectedModel.brand)
        requireNotNull(address.value)
        requireNotNull(serialPort.value)
        requireNotNull(baudRate.value)
        requireNotNull(parity.value)
        requireNotNull(stopBits.value)
        requireNotNull(dataBits.value)

        // The last argument joins parity, stop bits and data bits without separators. For example,
        // the values N, 1 and 8 give "N18".
        val rtuAttributes = ModbusRTUAttributes(
            selectedModel.brand!!,
            selectedModel.modelNumber,
            address.value!!,
            serialPort.value!!,
            baudRate.value!!,
            parity.value.toString() + stopBits.value
                .toString() + dataBits.value.toString()
        )

        return NDModbusRTUAssociationConfig(
            deviceName, ecosmartModel, requireNotNull(deviceSerialNumber), rtuAttributes
        )
    }

    /**
     * Reuses address, here holding the IP address, together with tcpPort and unitId. None of them
     * is range-checked again at this point.
     */
    fun buildTcpConfig(
        deviceName: String, deviceSerialNumber: String?, selectedModel: ModbusModelNumber
    ): NDModbusTCPAssociationConfig {
        requireNotNull(selectedModel.brand)
        requireNotNull(address.value)
        requireNotNull(tcpPort.value)
        requireNotNull(unitId.value)

        // Unlike the RTU path, the model is resolved with fromRaw and no null check follows.
        val ecosmartModel = NDDeviceModel.fromRaw(selectedModel.modelNumber)

        val tcpAttributes = ModbusTCPAttributes(
            selectedModel.brand!!,
            selectedModel.modelNumber,
            modbusId = unitId.value!!,
            ipAddress = address.value!!,
            port = tcpPort.value!!
        )

        return NDModbusTCPAssociationConfig(
            deviceName, ecosmartModel, requireNotNull(deviceSerialNumber), tcpAttributes
        )
    }
}
