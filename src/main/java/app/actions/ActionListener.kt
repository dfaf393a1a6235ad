package app.actions

import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

/**
 * Queued once the service subscription succeeds: the permission screen goes on to the onboarding
 * flow, as its confirm button does. [kind] is kept as the caller passes it (11).
 */
class ActionListener(
    private val fragment: ServicePermissionFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        fragment.findNavController().navigate(R.id.onboard_nav_graph)
        return Unit
    }
}
