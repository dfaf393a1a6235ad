/*
 * Passes one value into an NDVideoView. Type 0 sets the value as the text of infoText. Any other
 * type reads it as a playing flag for the play button.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view

/**
 * view update callback listener
 */
class ViewUpdateCallback(
    private val videoView: NDVideoView,
    val type: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> videoView.run {
                infoText.text = p1 as String
            }

            else -> videoView.run {
                val isPlaying = p1 as Boolean
                playButton.isActivated = isPlaying
                // At the end means the position and the duration are equal in whole seconds.
                if (!isPlaying && controller.isPlaybackAtEnd()) showControls(false)
            }
        }
        return Unit
    }
}
