/*
 * View model for the device settings activity; it holds no state.
 */
package io.mirilin.dalretia.ui.devicesettings.base

import androidx.lifecycle.ViewModel

internal class DeviceSettingsViewModel : ViewModel()
