package app.solvotec

import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment

/**
 * A queued camera screen action chosen by kind; kind 0 starts the live stream once the camera's
 * endpoint reports online.
 */
class SolvoTecAction(private val fragment: SolvoTecFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            else -> fragment.startLive()
        }
        return Unit
    }
}
