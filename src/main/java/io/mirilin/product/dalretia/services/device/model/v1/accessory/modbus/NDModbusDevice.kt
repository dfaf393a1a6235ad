package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

/**
 * Marker interface for Modbus devices.
 */
interface NDModbusDevice
