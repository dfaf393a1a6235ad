package io.mirilin.dalretia.ui.devicesettings.apmode

/**
 * Queued once the AP mode password is saved: the screen moves on as it does after loading the
 * gateway, to the dealer step when dealers are supported and back otherwise.
 */
class ApModePasswordSuccessHandler(
    private val fragment: APModePasswordFragment,
) : () -> Any? {
    override fun invoke(): Any? {
        fragment.navigateNextOrBack()
        return Unit
    }
}
