package io.mirilin.dalretia.ui.devicesettings.network.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Holds no state or behaviour.
 */
class NetworkSettingViewModel : ViewModel() {

}
