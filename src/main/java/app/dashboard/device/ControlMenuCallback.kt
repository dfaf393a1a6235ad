package app.dashboard.device

import android.view.View

/**
 * Dismiss callback of DarfonDetailFragment's battery control menus: marks the trigger view free
 * again, so the next click can open a menu. modelIndex is the menu's position, as the result
 * callback gets it.
 */
class ControlMenuCallback(val target: View?, val modelIndex: Int) : () -> Unit {
    override fun invoke() {
        target?.tag = true
    }
}
