package app.devicesetup2

import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice

/**
 * 需要用户选中的设备
 * @see IconDeviceItem
 */
class CheckDeviceItem(device: ScannedECNDevice) : DeviceItem(device, 1)
