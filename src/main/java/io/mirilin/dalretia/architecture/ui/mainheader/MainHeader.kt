/*
 * Vertical header view that inflates its own layout and sets its background color. It then fills a
 * headline and an optional subtitle from two styled attributes, each given either as text or as a
 * resource id. The headline and subtitle properties replace that text later. setButtonState
 * chooses which of two end buttons, info or retry, is shown, and their click actions are set
 * separately.
 */
package io.mirilin.dalretia.architecture.ui.mainheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.hilt.component.AttrIds
import io.mirilin.dalretia.R

class MainHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val headlineView: TextView
    private val subtitleView: TextView
    private val infoButton: View
    private val retryButton: View

    var headline: String? = null
        set(value) {
            field = value
            headlineView.text = value
        }

    var subtitle: String? = null
        set(value) {
            field = value
            subtitleView.text = value
            if (subtitleView.visibility != VISIBLE) {
                subtitleView.visibility = visibility
            }
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context)
            .inflate(R.layout.view_mainheader, this, true)
        setBackgroundColor(resources.getColor(R.color.colorPrimary, context.theme))

        headlineView = findViewById(R.id.headline)
        subtitleView = findViewById(R.id.subtitle)
        infoButton = findViewById(R.id.header_info_button)
        retryButton = findViewById(R.id.header_retry_button)

        val attributes = context.obtainStyledAttributes(attrs, AttrIds.shapeAttrs)
        // Index 0 is the headline: -1 means the attribute is not a resource reference, so its
        // literal string is used, or null when it is absent.
        attributes.getResourceId(0, -1).let { resourceId ->
            if (resourceId < 0) {
                headlineView.text = attributes.getString(0)
            } else {
                headlineView.setText(resourceId)
            }
        }
        attributes.getResourceId(1, -1).let { resourceId ->
            if (resourceId < 0) {
                val subtitle = attributes.getString(1)
                // The subtitle view is made visible here only for non-empty text or a resource id.
                if (subtitle != null && subtitle.isNotEmpty()) {
                    subtitleView.text = subtitle
                    subtitleView.visibility = VISIBLE
                }
            } else {
                subtitleView.setText(resourceId)
                subtitleView.visibility = VISIBLE
            }
        }
        // The TypedArray must be recycled, and only after both values have been read from it.
        attributes.recycle()
    }

    // Shows the one end button that state names (BTN_INFO or BTN_RETRY) and hides the other.
    fun setButtonState(state: Int) {
        // Any other value, such as 0, hides both buttons.
        infoButton.visibility = if (state == BTN_INFO) VISIBLE else GONE
        retryButton.visibility = if (state == BTN_RETRY) VISIBLE else GONE
    }

    fun setInfoClick(action: () -> Unit) {
        // Each call replaces the listener set by the previous call.
        infoButton.setOnClickListener { action() }
    }

    fun setRetryClick(action: () -> Unit) {
        retryButton.setOnClickListener { action() }
    }

    companion object {
        const val BTN_INFO = 1
        const val BTN_RETRY = 2
    }
}
