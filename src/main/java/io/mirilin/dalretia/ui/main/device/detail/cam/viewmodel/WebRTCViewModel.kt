/*
 * Holds the state of a live WebRTC stream for a view and publishes it through LiveData fields.
 * requestJoin asks the task service for live streaming on an IO coroutine, handing WebRtcCallbacks
 * this view model. The current session sits in currentSession. replaceSession hangs up the old
 * session before it stores and posts the new one, while the session setter stores a new one
 * without hanging up. Coroutines run in a MainScope that is cancelled when the view model is
 * cleared.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.orientation.WebRtcCallbacks
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WSLiveStreamingTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import product.dalretia.instance.DalretiaSingleton
import io.mirilin.product.dalretia.socket.SocketTask
import kotlin.coroutines.CoroutineContext

class WebRTCViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    /**
     * Launches in this class go through scope, so cancelling it in onCleared also stops work that
     * requestJoin started.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()

    private var currentSession: SocketTask<*>? = null

    /** The held live session; setting it does not hang up the one held before. */
    var session: SocketTask<*>?
        get() = currentSession
        set(value) { currentSession = value }

    private val connectionState = MutableLiveData<Any>()
    val connectionStateData = connectionState

    private val errorState = MutableLiveData<Any>()
    val errorData: MutableLiveData<Any> = errorState

    val joinState = MutableLiveData<Any>()
    val joinData: MutableLiveData<Any> = joinState

    private val joiningState = MutableLiveData<Boolean>()
    val joiningData: MutableLiveData<Boolean> = joiningState

    private val sessionState = MutableLiveData<SocketTask<*>>()
    val sessionData: MutableLiveData<SocketTask<*>> = sessionState

    fun requestJoin(joinId: String) {
        launch(Dispatchers.IO) {
            // postValue is used here because this runs off the main thread.
            joiningState.postValue(true)
            DalretiaSingleton.getInstance().handler.taskService.requestLiveStreaming(
                getApplication<Application>(),
                joinId,
                WebRtcCallbacks(this@WebRTCViewModel, 0)
            )
        }

    }

    fun replaceSession(socketTask: SocketTask<*>?) {
        // dispose holding session
        currentSession?.run {
            // This cast throws for any held session that is not a WSLiveStreamingTask.
            val wsSession = this as WSLiveStreamingTask
            wsSession.hangUp()
        }
        currentSession = socketTask
        sessionState.postValue(socketTask)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
