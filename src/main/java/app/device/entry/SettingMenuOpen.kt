/*
 * Menu callback with the same shape as SettingMenuClick, but it runs SettingMenuAction without any
 * host uuid. Inside a coroutine launched on the fragment, p2 must be a SettingMenuItem and p1 a
 * String. It returns Unit before the action runs.
 */
package app.device.entry

import kotlinx.coroutines.launch
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.SettingMenuAction
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem

internal class SettingMenuOpen(
    private val fragment: DeviceEntryFragment,
    private val deviceInfo: DeviceInfo,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        fragment.launch {
            SettingMenuAction(p2 as SettingMenuItem, p1 as String, deviceInfo, fragment)()
        }
        return Unit
    }
}
