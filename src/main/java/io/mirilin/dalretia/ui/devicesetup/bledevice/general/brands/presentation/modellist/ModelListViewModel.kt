/*
 * Holds the model list screen's state: models and errorMessage as LiveData, and nextEnabledState
 * as a StateFlow that starts at null.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.usecase.brands.BleModelsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class ModelListViewModel(
    val useCase: BleModelsUseCase,
) : ViewModel() {

    val models = MutableLiveData<Any?>()
    val nextEnabledState = MutableStateFlow<Any?>(null)
    /**
     * Any non-null state maps to true, and null maps to false.
     */
    val nextEnabled = nextEnabledState.map { it != null }
    val errorMessage = MutableLiveData<Any?>()
}
