/*
 * Draws one labelled row with a primary bar and an optional secondary bar, each tied to its own
 * guideline. Setting a percentage moves that bar's guideline, and setting a value writes its label
 * in the current unit. The colour and showSecondary properties restyle or hide the bars. All child
 * views come from item_energy_bar, inflated in init, which runs after the property initializers.
 */
package io.mirilin.dalretia.ui.main.home.entry.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import util.roundToDigits
import io.mirilin.dalretia.R
import java.math.RoundingMode

class SolreVioPercentageItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * The unit is read only when a value is set, so change it before setting primaryValue or
     * secondaryValue; labels already shown keep the old unit.
     */
    var unit = "kWh"
    var title: String? = null
        set(value) {
            field = value

            titleView.text = value
        }
    var subtitle: String? = null
        set(value) {
            field = value

            subtitleView.text = value
        }

    var primaryPercentage: Double = 0.toDouble()
        set(value) {
            field = value

            // guidePercent is a fraction of the parent, so 0.4 places the guideline at 40% of the
            // parent's size along its axis. Reassigning layoutParams makes the new position get
            // laid out.
            val params = primaryGuideline.layoutParams as? ConstraintLayout.LayoutParams
            params?.guidePercent = field.toFloat()
            primaryGuideline.layoutParams = params
        }

    var primaryValue: Double? = null
        set(value) {
            field = value

            // A null value shows "-- kWh" (with the default unit) instead of a number.
            primaryValueView.text = if (value == null) {
                "-- $unit"
            } else {
                val rounded = value.roundToDigits(1, RoundingMode.HALF_UP)
                "$rounded $unit"
            }
        }

    var secondaryPercentage: Double = 0.toDouble()
        set(value) {
            field = value
            val params = secondaryGuideline.layoutParams as? ConstraintLayout.LayoutParams
            params?.guidePercent = field.toFloat()
            secondaryGuideline.layoutParams = params
        }
    var secondaryValue: Double? = null
        set(value) {
            field = value

            secondaryValueView.text = if (value == null) {
                "-- $unit"
            } else {
                val rounded = value.roundToDigits(1, RoundingMode.HALF_UP)
                "$rounded $unit"
            }
        }

    /**
     * The initial false is stored without running the setter, so the secondary bar's first
     * visibility comes from the layout file.
     */
    var showSecondary = false
        set(value) {
            field = value

            if (field) {
                secondaryBar.visibility = View.VISIBLE
                secondaryValueView.visibility = View.VISIBLE
            } else {
                secondaryBar.visibility = View.GONE
                secondaryValueView.visibility = View.GONE
            }
        }

    /**
     * Like secondary, this default goes straight into the field without the setter, so the bar is
     * coloured only once the property is assigned.
     */
    var primary: Int = ResourcesCompat.getColor(resources, R.color.energy_consumption_color, null)
        set(value) {
            field = value
            primaryBar.setBackgroundColor(field)
        }
    var secondary: Int = ResourcesCompat.getColor(resources, R.color.energy_generation_color, null)
        set(value) {
            field = value
            secondaryBar.setBackgroundColor(field)
        }

    val primaryBar: View
    val secondaryBar: View
    val primaryGuideline: Guideline
    val secondaryGuideline: Guideline
    val primaryValueView: TextView
    val secondaryValueView: TextView
    val titleView: TextView
    val subtitleView: TextView

    /**
     * The property initializers above run before this block, and none of them calls a setter, so
     * no setter touches the views before they are looked up here.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_energy_bar, this, true)

        titleView = rootView.findViewById(R.id.bar_title)
        subtitleView = rootView.findViewById(R.id.bar_subtitle)
        primaryBar = rootView.findViewById(R.id.primary_bar)
        primaryValueView = rootView.findViewById(R.id.primary_bar_value)
        primaryGuideline = rootView.findViewById(R.id.primary_guideline)
        secondaryBar = rootView.findViewById(R.id.secondary_bar)
        secondaryValueView = rootView.findViewById(R.id.secondary_bar_value)
        secondaryGuideline = rootView.findViewById(R.id.secondary_guideline)
    }
}
