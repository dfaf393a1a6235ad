package io.mirilin.dalretia.ui.devicesettings.selreTia

import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.data.devices.HemsDeviceRepository

/**
 * View model the Hilt graph builds with the device repository; no screen reads other members yet.
 */
class SelreTiaViewModel(val repository: HemsDeviceRepository) : ViewModel()
