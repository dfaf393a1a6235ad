/*
 * Loads and saves the ECN control error flag by running lazily built get and set use cases through
 * UseCaseExecutor on the view model's coroutine context. Each call posts into a MutableLiveData
 * that lives as long as the view model and returns that same object.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror.usecases.GetControlStatusEnabledUseCase
import io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror.usecases.SetControlStatusEnabledUseCase
import io.mirilin.product.dalretia.services.appsetting.model.v1.ExtraAttribute

class EcnControlErrorSettingViewModel : SettingBaseViewModel<ExtraAttribute>() {

  private val useCase = UseCaseExecutor
  /**
   * Built on first save with the inherited uuid.
   */
  private val setUseCase by lazy {
    SetControlStatusEnabledUseCase(uuid, AppSettingRepository.getInstance(NDDalretia.getInstance().handler.appSettingService)).apply {
      enabled = this@EcnControlErrorSettingViewModel.enabled
    }
  }
  private val getUseCase by lazy {
    GetControlStatusEnabledUseCase(uuid, AppSettingRepository.getInstance(NDDalretia.getInstance().handler.appSettingService))
  }

  var enabled = true
  val getResult = MutableLiveData<Any>()
  val setResult = MutableLiveData<Any>()

  override fun loadLiveData(uuid: String): LiveData<Any> {
    useCase.executeUseCase(viewModelScope.coroutineContext, getUseCase, null, getResult)
    return getResult
  }

  override fun buildLiveData(): LiveData<Any> {
    // The lazy use case keeps the flag it had when it was created, so the current value is copied
    // on every save. For example, toggling to false after a first save of true still sends false.
    setUseCase.enabled = enabled
    useCase.executeUseCase(viewModelScope.coroutineContext, setUseCase, null, setResult)
    return setResult
  }
}
