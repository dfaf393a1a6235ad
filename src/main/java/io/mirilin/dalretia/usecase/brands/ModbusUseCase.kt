/*
 * Chooses between brand and model loading by a variant fixed at construction, then forwards
 * results to the LiveData through a LiveDataCollector that receives 1 on the brand path and 2 on
 * the model path.
 */
package io.mirilin.dalretia.usecase.brands

import androidx.lifecycle.MutableLiveData
import app.flow.LiveDataCollector as ModbusLiveDataCollector
import repository.ModbusBrandsRepository
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.data.ModbusBrandsRepositoryImpl
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class ModbusUseCase(private val repository: ModbusBrandsRepository,private val variant: Int) : BaseUseCase<Any>() {
    // Variant 0 loads the brands, any other value loads the models of the given brand
    override suspend fun run(input: Any?, liveData: MutableLiveData<Any>?) {
        when(variant){
            0->{
                (repository as ModbusBrandsRepositoryImpl).getBrands().collect(ModbusLiveDataCollector(liveData,1))
            }
            else->{
                // A non-String input throws ClassCastException, which the catch in the overload
                // does not cover.
                run(input as String?,liveData)
            }
        }
    }
    suspend fun run(brand:String?,liveData: MutableLiveData<Any>?){
        // On a null brand, requireNotNull throws IllegalArgumentException, which is caught and
        // printed, so nothing is emitted; the catch also swallows that exception type from the
        // flow.
        try {
            (repository as ModbusBrandsRepositoryImpl).getModels(requireNotNull(brand)).collect(ModbusLiveDataCollector(liveData,2))
        } catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
    }

}
