/*
 * Holds a device repository passed in at construction and declares no behavior itself.
 */
package app.alvidor.usecase

import io.mirilin.dalretia.data.devices.HemsDeviceRepository

class HemsDeviceSource(val hemsDeviceRepository: HemsDeviceRepository)
