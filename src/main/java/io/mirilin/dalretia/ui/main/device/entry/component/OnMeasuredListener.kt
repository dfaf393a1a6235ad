package io.mirilin.dalretia.ui.main.device.entry.component

/** Run by LoopIndicator after each measure, once its center is known (DotLayoutTask is one). */
typealias OnMeasuredListener = () -> Unit
