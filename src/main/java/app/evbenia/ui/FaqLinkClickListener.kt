/*
 * Opens a help page when tapped. Type 0 opens BEEP_CONTROL_FAIL and any other type opens
 * CUBE_IS_BELONG_TO_ME; each logs its FAQ event before its URL is passed to ContextUtils.openUrl.
 */
package app.evbenia.ui

import android.view.View
import app.util.ContextUtils
import io.mirilin.dalretia.url.LinkPageURL

class FaqLinkClickListener(val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                LinkPageURL.BEEP_CONTROL_FAIL.apply {
                    this.logFAQEvent()
                }.also {
                    ContextUtils.openUrl(view.context, it.URL)
                }
            }
            else -> {
                // Only this branch catches exceptions from logging or opening. They are printed,
                // and the tap does nothing further.
                try {
                    LinkPageURL.CUBE_IS_BELONG_TO_ME.apply {
                        this.logFAQEvent()
                    }.also {
                        ContextUtils.openUrl(view.context, it.URL)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        }
    }
}
