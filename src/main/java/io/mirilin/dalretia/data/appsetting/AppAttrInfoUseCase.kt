package io.mirilin.dalretia.data.appsetting

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

/**
 * Loads the app attributes (which device types this build offers) and posts each one-shot result
 * to the given LiveData.
 */
class AppAttrInfoUseCase(private val appAttrRepository: AppAttrRepository) : BaseUseCase<Any>() {

    override suspend fun run(input: Any?, data: MutableLiveData<Any>?) {
        appAttrRepository.refreshAppAttributes().collect { data?.postValue(it) }
    }
}
