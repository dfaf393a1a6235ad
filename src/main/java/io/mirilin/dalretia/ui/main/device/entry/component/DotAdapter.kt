package io.mirilin.dalretia.ui.main.device.entry.component

/** The pager adapter a LoopIndicator follows; the indicator reads only how many items it has. */
interface DotAdapter {
    val items: List<*>
}
