/*
 * Exposes the repository's account info to the profile screen.
 */
package io.mirilin.dalretia.ui.main.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.mirilin.dalretia.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ProfileViewModel(application: Application) : AndroidViewModel(application),
    CoroutineScope by MainScope() {

    /**
     * This is a getter, so each read returns UserRepository.infoResource afresh.
     */
    val accountInfo
        get() = UserRepository.infoResource
}
