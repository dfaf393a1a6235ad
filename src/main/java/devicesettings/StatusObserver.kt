/*
 * Maps the status of resources from a settings screen's view model onto that screen's dialogs and
 * callbacks. Kind 0 receives plain Resource values, which BaseSettingFragment uses for
 * resultLiveData. Any other kind receives a OneShot wrapping a Resource, which is the save stream
 * from buildLiveData. LOADING shows a non-cancelable loading dialog that reports a socket timeout
 * error after 60000 ms, while results are enqueued as dialogs rather than shown at once.
 */
package devicesettings

import androidx.lifecycle.Observer
import androidx.room.DispatchingFunction
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR

class StatusObserver(private val fragment: BaseSettingFragment<*, *>, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // A value of any other type fails here with ClassCastException.
                val resource = it as Resource<*>
                when (resource.status) {
                    Status.LOADING -> fragment.showLoadingDialog(1001,
                        isCancelable = false,
                        timeout = 60000L,
                        timeoutCallback = { _, _, _ ->
                            fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(EXCEPTION_SOCKET_TIMEOUT_ERROR))
                        })
                    // The third ActionRunnable argument picks the reaction: 1 delivers the data,
                    // 2 (load error) and 0 (save error) show the error code.
                    Status.ERROR -> fragment.enqueueDialog(ActionRunnable(fragment, resource, 2))
                    Status.SUCCESS -> fragment.enqueueDialog(ActionRunnable(fragment, resource, 1))
                    // Partial data goes straight to onDataLoaded with no dialog; a null payload is
                    // skipped.
                    Status.INTERMEDIATE -> resource.data?.also {
                        @Suppress("UNCHECKED_CAST")
                        (fragment as BaseSettingFragment<Any?, *>).onDataLoaded(it)
                    }
                }
            }
            else -> {
                val event = it as OneShot<*>
                // A null resource makes the status null, which matches only the else branch, so
                // nothing happens.
                val resource = event.take() as Resource<*>?
                when (resource?.status) {
                    Status.SUCCESS -> fragment.enqueueDialog(DispatchingFunction(
                        fragment, 22))
                    Status.ERROR -> fragment.enqueueDialog(ActionRunnable(fragment, resource, 0))
                    Status.LOADING -> fragment.showLoadingDialog(1002,
                        isCancelable = false,
                        timeout = 60000L,
                        timeoutCallback = { _, _, _ ->
                            fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(EXCEPTION_SOCKET_TIMEOUT_ERROR))
                        })
                    else -> {}
                }
            }
        }
    }
}
