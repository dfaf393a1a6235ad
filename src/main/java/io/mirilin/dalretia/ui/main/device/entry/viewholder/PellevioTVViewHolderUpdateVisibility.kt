/*
 * Shows the settings view only if the repository has a command for this accessory and code.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import androidx.core.view.isVisible
import io.mirilin.dalretia.storage.db.data.AccessoryInfo

suspend fun PellevioViewHolder.bindTv(accessoryInfo: AccessoryInfo) {
    setting.isVisible = repository.hasCommand(accessoryInfo.uuid, code)
}
