package io.mirilin.dalretia.ui.devicesettings.bratelin

/**
 * BrateLinActivity's fallback for navigate-up: it returns false, so a failed navigateUp is left
 * unhandled.
 */
class BrateLinActivityNavigateUpFunction : () -> Boolean {
    override fun invoke(): Boolean = false
}
