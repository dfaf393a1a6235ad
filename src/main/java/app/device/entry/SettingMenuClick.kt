/*
 * Click callback for setting menu entries. It launches a coroutine on the fragment that runs
 * SettingMenuItemHandler and returns Unit before the handler runs.
 */
package app.device.entry

import kotlinx.coroutines.launch
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem

internal class SettingMenuClick(
    private val fragment: DeviceEntryFragment,
    private val uuid: String?,
    private val deviceInfo: DeviceInfo,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        fragment.launch {
            // Both casts run inside the coroutine, so a wrong argument type fails there and not at
            // the click.
            SettingMenuItemHandler(uuid, p2 as SettingMenuItem, p1 as String, deviceInfo, fragment)()
        }
        return Unit
    }
}
