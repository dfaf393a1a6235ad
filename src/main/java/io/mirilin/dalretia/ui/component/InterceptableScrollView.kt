/*
 * A ScrollView whose touch interception can be decided by an assigned function, falling back to
 * normal ScrollView handling when none is set.
 */
package io.mirilin.dalretia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class InterceptableScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    var intercept: Function1<Any?, Any?>? = null

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (null != intercept) {
            // The function's result is cast to Boolean, so it must return a Boolean or the cast
            // throws a ClassCastException.
            return intercept!!.invoke(event) as Boolean
        }
        return super.onInterceptTouchEvent(event)
    }
}
