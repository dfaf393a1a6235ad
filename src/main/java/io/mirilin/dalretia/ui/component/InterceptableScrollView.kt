package io.mirilin.dalretia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import app.callback2.OneArgFunction

class InterceptableScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    var intercept: OneArgFunction? = null

    /**
     * When intercept is set it fully replaces the default decision, and its result must be a
     * Boolean or the cast throws.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (null != intercept) {
            return intercept!!.invoke(event) as Boolean
        }
        return super.onInterceptTouchEvent(event)
    }
}
