/*
 * Turns a click on a settings row into a call of the adapter's itemClickCallback, passing the
 * SettingMenuItem that SettingMenuAdapter stored in the row's tag.
 */
package io.mirilin.dalretia.ui.main.device.settingmenu

import android.view.View
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem

internal class ItemClickListener(
    val adapter: SettingMenuAdapter,
    val action: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        // action is 0 for setting rows and 1 for the remove row, and both branches send the item
        // to the same callback.
        when (action) {
            0 -> {
                (v?.tag as SettingMenuItem).also {
                    adapter.itemClickCallback.invoke(it)
                }
            }
            else -> {
                (v?.tag as SettingMenuItem).also {
                    adapter.itemClickCallback.invoke(it)
                }
            }
        }
    }
}
