package io.mirilin.dalretia.ui.devicesetup.atto

/**
 * Runs once the connection check passes: associates the device by the typed [pid]. As for a
 * scanned code, the name is left empty. [kind] 0 is the only action.
 */
class AssociateDeviceAction(
    private val fragment: InputPIDFragment,
    private val pid: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.associateDevice(pid, "")
    }
}
