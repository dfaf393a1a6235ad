package io.mirilin.dalretia.ui.main.device.detail.cam.component

import android.view.View
import app.cam.list.BaseViewHolder

/**
 * Holder of a recorded video row (type 1). The row takes its own clicks, so a click reaches the
 * adapter's listener and opens the recording.
 */
class VideoItemHolder(view: View) : BaseViewHolder(view) {
    init {
        view.setOnClickListener(this)
    }
}
