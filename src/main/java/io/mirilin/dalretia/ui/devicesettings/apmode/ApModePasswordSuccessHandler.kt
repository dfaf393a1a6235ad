package io.mirilin.dalretia.ui.devicesettings.apmode

/**
 * Queued once the AP mode password is saved: the step the screen asked for when it loaded the
 * gateway goes on, to the dealer step when dealers are supported and back otherwise.
 */
class ApModePasswordSuccessHandler(
    private val fragment: APModePasswordFragment,
) : () -> Any? {
    override fun invoke(): Any? {
        fragment.viewModel.passwordSaved.trySend(Unit)
        return Unit
    }
}
