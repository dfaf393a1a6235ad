/*
 * A full-width ConstraintLayout, 128 dp tall, that inflates view_service_item into itself and
 * keeps its icon, title, summary, status and round button in fields for callers to fill. As a
 * ViewProvider it returns itself from getView.
 */
package io.mirilin.dalretia.ui.main.service.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.titlesubtitle.ViewProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.ServiceRoundButton
import util.DimensionUtils

class ServiceItemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ViewProvider {

    val icon: ImageView
    val title: TextView
    val summary: TextView
    val status: TextView
    val button: ServiceRoundButton

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(128))
        // Attaching the inflated layout to this view makes the inflated views its children, so the
        // findViewById lookups below resolve right after construction.
        LayoutInflater.from(context).inflate(R.layout.view_service_item, this, true)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        summary = findViewById(R.id.summary)
        status = findViewById(R.id.status)
        button = findViewById(R.id.button)
    }

    override fun getView() = this
}
