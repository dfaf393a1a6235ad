/*
 * Compound view showing a title and a countdown number, both set through properties once the
 * layout is inflated into it.
 */
package io.mirilin.dalretia.architecture.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import io.mirilin.dalretia.R

class CircleCountdown constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context,attrs) {
    private val countdownTextView: TextView
    private val titleTextView: TextView

    var title: String? = null
        set(value) {
            field = value
            titleTextView.text = value
        }

    var millisUntilFinished: Long = 0
        set(value) {
            field = value
            // Integer division keeps only whole seconds, truncated, so 2999 ms shows 2 and 999 ms
            // shows 0.
            countdownTextView.text = (value/1000).toString()
        }

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.view_circlecountdown, this)
        // Looked up under the inflated layout: the screens that hold this view give it the same id.
        countdownTextView = getChildAt(0).findViewById(R.id.countdown)
        // The title is searched for across the whole inflated hierarchy.
        titleTextView = findViewById(R.id.title)
    }
}
