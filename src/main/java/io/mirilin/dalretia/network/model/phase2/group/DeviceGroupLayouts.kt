package io.mirilin.dalretia.network.model.phase2.group

/**
 * {
 *  "layouts": []
 * }
 */
class DeviceGroupLayouts<T>(val layouts: List<T>)
