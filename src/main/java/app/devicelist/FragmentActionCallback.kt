/*
 * Builds a callback whose behaviour is fixed by kind at construction. Kind 0 finishes the host
 * activity. Every other kind takes the Resource out of a OneShot and reacts to its status. LOADING
 * shows a loading dialog with timeout 60000L, whose DialogCallback shows the socket-timeout error.
 * SUCCESS and ERROR are not run directly but queued on the fragment with enqueueDialog. Kind 1
 * queues UiUpdateAction kind 0 (list refresh) or kind 1 (error). Any other kind queues
 * ScreenAction kind 12 on success and UiUpdateAction kind 2 on error.
 */
package app.devicelist

import app.customtabs.OneShot
import app.customtabs.Resource
import app.screens.ScreenAction
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment

class FragmentActionCallback(val fragment: PellevioDeviceFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any {
        when (kind) {
            0 -> {
                fragment.activity?.finish()
            }

            // If take() yields null, nothing is shown or queued.
            1 -> {
                (a as OneShot<Resource<*>?>).take()?.run {
                    when (status) {
                        Status.LOADING -> fragment.showLoadingDialog(
                            dialogId = 0,
                            timeout = 60000L,
                            timeoutCallback = DialogCallback(fragment, 0)
                        )
                        // Here this is the Resource taken from the OneShot, so the queued action
                        // carries its data and error code.
                        Status.SUCCESS -> fragment.enqueueDialog(
                            UiUpdateAction(
                                fragment,
                                this,
                                kind = 0
                            )
                        )

                        Status.ERROR -> fragment.enqueueDialog(
                            UiUpdateAction(
                                fragment,
                                this,
                                kind = 1
                            )
                        )

                        else -> {}
                    }
                }
            }

            else -> {
                (a as OneShot<Resource<*>?>).take()?.run {
                    when (status) {
                        Status.LOADING -> fragment.showLoadingDialog(
                            dialogId = 0,
                            timeout = 60000L,
                            timeoutCallback = DialogCallback(fragment, 1)
                        )

                        Status.SUCCESS -> {
                            // On this path a successful result's data is not passed on; only
                            // screen action 12 is queued.
                            fragment.enqueueDialog(ScreenAction(fragment, kind = 12))
                        }

                        Status.ERROR -> fragment.enqueueDialog(
                            UiUpdateAction(
                                fragment,
                                this,
                                kind = 2
                            )
                        )

                        else -> {}
                    }
                }
            }
        }
        return Unit
    }
}
