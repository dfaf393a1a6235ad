/*
 * A coarse four-way grouping that both status enums report as their flag.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.view

enum class EVStatusFlag {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    OTHER,
}
