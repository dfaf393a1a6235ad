/*
 * Base view model that gives Wi-Fi scan screens a shared device repository.
 */
package io.mirilin.dalretia.ui.devicesetup.wifiscan.base

import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.data.devices.HemsDeviceRepository

abstract class BaseWiFiScanViewModel(
    val deviceRepository: HemsDeviceRepository
) : ViewModel()
