/*
 * Common view of the EV status enums that EvStatusMapper returns.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view

interface StatusDisplayInfo {
    val code: Int

    val flag: EVStatusFlag

    fun asStringRes(): Int
}
