/*
 * Reads the ECN control error flag for deviceUuid. It posts a LOADING resource with no data, then
 * the repository's resource unchanged.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror.usecases

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class GetControlStatusEnabledUseCase(
  private val deviceUuid: String,
  private val repository: AppSettingRepository
) : BaseUseCase<String>() {

  override suspend fun run(input: String?, data: MutableLiveData<Any>?) {
    runSuspend(data, input)
  }

  private suspend fun runSuspend(data: MutableLiveData<Any>?, input: String?) {
    // With no LiveData to report into, the repository is not queried.
    if (data == null) return
    data.postValue(Resource(Status.LOADING, null))
    val resource = repository.getEcnControlErrorEnabled(deviceUuid)
    data.postValue(resource)
  }
}
