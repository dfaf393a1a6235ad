/*
 * Converter functions listed by @PrefConverters on Preference: the "from" functions turn
 * AuthProvider and NDAvailableDevice list elements into raw strings for writing. The "to"
 * functions map stored strings back, and any null result is dropped from the list that read
 * produces.
 */
package io.mirilin.dalretia.storage.preference

import io.mirilin.product.dalretia.services.appsetting.model.v1.AuthProvider
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

/**
 * storage preference convert
 *
 */
class PreferenceConverters {

    @PrefListConverter(target = String::class)
    fun fromAuthProvider(provider: AuthProvider) = provider.raw

    @PrefListConverter(target = String::class)
    fun fromAvailableDevice(device: NDAvailableDevice) = device.raw

    @PrefListConverter(target = AuthProvider::class)
    fun toAuthProvider(raw: String) = AuthProvider.fromRawOrNull(raw)

    @PrefListConverter(target = NDAvailableDevice::class)
    fun toAvailableDevice(raw: String) = NDAvailableDevice.fromRawOrNull(raw)
}
