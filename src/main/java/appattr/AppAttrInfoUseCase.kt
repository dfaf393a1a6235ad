package appattr

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.architecture.usecase.BaseUseCase
import io.mirilin.dalretia.data.appsetting.AppAttrRepository

/**
 * Posts the app attributes [AppAttrRepository.refreshAppAttributes] emits: the local copy first,
 * then the server's when its request succeeds.
 */
class AppAttrInfoUseCase(private val repository: AppAttrRepository) : BaseUseCase<Any>() {
    override suspend fun run(input: Any?, data: MutableLiveData<Any>?) {
        repository.refreshAppAttributes().collect { data?.postValue(it) }
    }
}
