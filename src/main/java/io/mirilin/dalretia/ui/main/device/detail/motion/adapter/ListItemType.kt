/*
 * Two list item kinds, MORNING and AFTERNOON, with no extra data.
 */
package io.mirilin.dalretia.ui.main.device.detail.motion.adapter

enum class ListItemType {
    MORNING,
    AFTERNOON
}
