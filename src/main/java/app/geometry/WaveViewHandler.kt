/*
 * Handles each message on the given looper, such as the empty one MessageTickTask sends, by
 * stopping the wave animation when mode is 0 and advancing the waves otherwise.
 */
package app.geometry

import android.os.Handler
import android.os.Looper
import android.os.Message
import io.mirilin.dalretia.ui.component.WaveView

/**
 * Animation handler
 */
class WaveViewHandler(waveView: WaveView, looper: Looper,
                      private val mode: Int) : Handler(looper) {

  private val waveView: WaveView

  init {

    this.waveView = waveView
  }

  override fun handleMessage(msg: Message) {

    waveView.let {

      when (this.mode) {

        0 -> it.stopAnimation()

        else -> it.advanceWaves()
      }
    }
  }

}
