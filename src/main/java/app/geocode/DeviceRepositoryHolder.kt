package app.geocode

import io.mirilin.dalretia.data.devices.HemsDeviceRepository

// kind only tells the callers apart; the repository is kept either way
class DeviceRepositoryHolder(val repository: HemsDeviceRepository, kind: Int)
