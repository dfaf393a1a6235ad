package app.actions

import app.screens.ScreenAction
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

/**
 * Queued once the service subscription succeeds: the permission screen's action [kind] (11) of
 * ScreenAction, which goes back to the screen the permission screen was opened from.
 */
class ActionListener(
    private val fragment: ServicePermissionFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = ScreenAction(fragment, kind)()
}
