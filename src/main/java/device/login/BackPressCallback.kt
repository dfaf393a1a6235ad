package device.login

import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.login.LogInCallbackFragment

/**
 * Dialog button callback of the log-in callback screen: mode 0 (the consent dialog) and mode 1
 * (the general error dialog) both leave the screen as a back press would.
 */
class BackPressCallback(
    private val fragment: LogInCallbackFragment,
    private val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        return Unit
    }
}
