package io.mirilin.dalretia.ui.main.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Delegating to MainScope gives a main-thread scope with a SupervisorJob, which is not cancelled
 * when the ViewModel is cleared.
 */
class DeleteAccountViewModel: ViewModel(), CoroutineScope by MainScope() {

}
