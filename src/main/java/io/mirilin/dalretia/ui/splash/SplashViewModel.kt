/*
 * Holds the splash screen's update verdict and account lookup, shared by SplashActivity and
 * SplashEntryFragment; checkAppUpdateInfo fetches the server's version codes and posts a single
 * OneShot status.
 */
package io.mirilin.dalretia.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import io.mirilin.dalretia.data.repository.UserRepository
import kotlinx.coroutines.launch
import io.mirilin.dalretia.data.appsetting.AppSettingRepository

class SplashViewModel : ViewModel() {

    private val appSettingRepository = AppSettingRepository()

    // 0. 업데이트 확인 결과 (Activity/Fragments 공유)
    val updateStatus = MutableLiveData<OneShot<AppUpdateStatus>>()

    // 1. 기존 계정 조회 결과 (Activity 전용 - 로그인 여부 확인)
    val accountState = UserRepository.getLastSignedInAccount()

    fun checkAppUpdateInfo(packageName: String) {
        viewModelScope.launch {
            val response = appSettingRepository.getAppUpdateInfo(packageName)

            if (response.isSuccessful) {
                // 1049603: 현재 앱 버전 코드
                val result: AppUpdateStatus = response.body?.let {
                    // The minimum version is checked first, so a build below both codes counts as
                    // IMMEDIATE, not FLEXIBLE.
                    when {
                        1049603 < it.getAndroidMinVersionCode() -> AppUpdateStatus.IMMEDIATE
                        1049603 < it.getAndroidLatestVersionCode() -> AppUpdateStatus.FLEXIBLE
                        else -> AppUpdateStatus.UP_TO_DATE
                    }
                } ?: AppUpdateStatus.UP_TO_DATE
                updateStatus.postValue(OneShot(result))
            } else {
                // A failed request posts UP_TO_DATE, as a missing body does, so a failed check
                // leads to account routing rather than an update screen.
                updateStatus.postValue(OneShot(AppUpdateStatus.UP_TO_DATE))
            }
        }
    }
}
