/*
 * NamedItem for a device model, adding its model number, Modbus transport and extra info marked
 * @Transient.
 */
package items

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class DeviceModelItem(override val id: String, override val name: String, override val description: String?, val modelNumber: String, val transport: NDDeviceModel.ModbusTransport, @Transient val extraInfo: String?) : NamedItem
