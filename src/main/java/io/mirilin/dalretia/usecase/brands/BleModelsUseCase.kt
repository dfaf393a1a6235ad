/*
 * Loads the models of one brand: the generic run casts its input to a nullable Int and passes it
 * to the typed overload, which stops on null and otherwise collects the model flow into the
 * LiveData through a StatusLiveDataCollector.
 */
package io.mirilin.dalretia.usecase.brands

import androidx.lifecycle.MutableLiveData
import app.livedata.StatusLiveDataCollector
import blebrands.BleBrandsRepository
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.data.BleBrandsRepositoryImpl
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class BleModelsUseCase(private val repository: BleBrandsRepository): BaseUseCase<Any>() {
    override suspend fun run(input: Any?, liveData: MutableLiveData<Any>?) {
       // Null passes this cast unchanged, but an input of any other type throws
       // ClassCastException.
       run(input as Int?, liveData)
    }

    suspend fun run(brandId: Int?, liveData: MutableLiveData<Any>?){
        // Without a brand id there is nothing to load
        if(brandId==null)
            return
        (repository as BleBrandsRepositoryImpl).getModels(brandId).collect(StatusLiveDataCollector(liveData))
    }
}
