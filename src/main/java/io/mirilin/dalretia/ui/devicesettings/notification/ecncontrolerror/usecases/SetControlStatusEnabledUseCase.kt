/*
 * Writes the enabled flag for deviceUuid and posts the result, wrapped in OneShot, to the caller's
 * LiveData. The value comes from enabled, not from the input, so enabled must be set before run.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror.usecases

import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraAttribute
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.usecase.BaseUseCase

class SetControlStatusEnabledUseCase(
  private val deviceUuid: String,
  private val repository: AppSettingRepository
) : BaseUseCase<ExtraAttribute>() {

  var enabled = true

  override suspend fun run(input: ExtraAttribute?, data: MutableLiveData<Any>?) {
    runSuspend(data)
  }

  private suspend fun runSuspend(data: MutableLiveData<Any>?) {
    // With no LiveData, the write is skipped entirely.
    if (data == null) return

    val result: Resource<Unit> = repository.setEcnControlErrorEnabled(deviceUuid, enabled)
    data.postValue(OneShot(result))
  }
}
