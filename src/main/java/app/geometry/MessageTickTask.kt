/*
 * Timer task that posts one empty message to its handler per run.
 */
package app.geometry

import android.os.Handler
import java.util.TimerTask

class MessageTickTask(private val handler: Handler) : TimerTask() {

  override fun run() {
    handler.sendMessage(handler.obtainMessage())
  }

}
