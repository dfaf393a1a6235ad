/*
 * Collects the brand flow from the concrete repository into a StatusLiveDataEmitter around the
 * given LiveData, ignoring the input.
 */
package io.mirilin.dalretia.usecase.brands

import androidx.lifecycle.MutableLiveData
import app.livedata.StatusLiveDataEmitter
import blebrands.BleBrandsRepository
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.data.BleBrandsRepositoryImpl
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class BleBrandsUseCase(private val repository: BleBrandsRepository): BaseUseCase<Any>() {
    /**
     * The repository must be a BleBrandsRepositoryImpl, otherwise this cast throws
     * ClassCastException.
     */
    override suspend fun run(input: Any?, liveData: MutableLiveData<Any>?) {
        (repository as BleBrandsRepositoryImpl).getBrands().collect(StatusLiveDataEmitter(liveData))
    }
}
