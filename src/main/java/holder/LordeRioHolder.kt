/*
 * Binds motion list items into a card row with a title or start time, a session count, a chevron
 * toggle and colored card and stripe backgrounds. bind handles summary and detail items, then
 * always calls updateBackground. updateBackground reads the highlighted, expanded, listItemType
 * and startTime fields left by the earlier steps. updateToggle sets expanded and the click
 * listener, and updateStartTime sets startTime, so both must run before updateBackground for the
 * row to match the item.
 */
package holder

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType
import app.motion.DetailItem
import app.motion.MotionListItem
import app.motion.SummaryItem
import app.time.TimeFormatter
import util.DimensionUtils

class LordeRioHolder(itemView: View) : MotionBaseHolder(itemView) {

    val titleView: TextView
    val timeView: TextView
    val countView: TextView
    val stripeView: View
    val dividerView: View
    val iconView: AppCompatImageView
    val cardView: ConstraintLayout

    /**
     * Never assigned in this class; updateBackground reads it to choose highlighted drawables and
     * full-opacity tints.
     */
    var highlighted: Boolean = false
    /**
     * Written only by updateToggle, as the inverse of a non-null toggle state; a null state leaves
     * the previous value.
     */
    var expanded: Boolean = false

    /**
     * While null, updateBackground sets no colors or title.
     */
    var listItemType: ListItemType? = null
    var toggleState: Boolean? = null
    var startTime: Long? = null
    var sessionCount: Int = 0

    init {
        titleView = itemView.findViewById(R.id.title)
        timeView = itemView.findViewById(R.id.time)
        countView = itemView.findViewById(R.id.count)
        stripeView = itemView.findViewById(R.id.stripe)
        dividerView = itemView.findViewById(R.id.divider)
        iconView = itemView.findViewById(R.id.icon)
        cardView = itemView.findViewById(R.id.card)
    }

    override fun bind(item: ListItem?) {
        // A null item, or one that is not a MotionListItem, makes this cast throw.
        val listItem = item as MotionListItem
        when (listItem) {
            is SummaryItem -> {
                val listItemType = listItem.listItemType

                // Clears any time left on this holder by an earlier detail bind, so a summary
                // shows its title instead of a time.
                updateStartTime(null)
                this.listItemType = listItemType

                if (startTime != null) {
                    timeView.visibility = View.VISIBLE
                    titleView.visibility = View.GONE
                } else {
                    timeView.visibility = View.GONE
                    titleView.visibility = View.VISIBLE
                }

                updateToggle(listItem.expanded)
                setCount(listItem.count)
            }
            is DetailItem -> bindDetail(
                listItem.count,
                listItem.listItemType,
                listItem.showTimeLabel,
                listItem.time
            )
            else -> {}
        }

        // Runs for every item kind, including ones matched by no branch above.
        updateBackground()
    }

    /**
     * Stripes pick a separate light color per type and highlight. Card colors keep the base color
     * when highlighted and otherwise get alpha 127, because 0.5f * 255 = 127.5 truncates to 127.
     */
    fun resolveColor(type: ListItemType, highlighted: Boolean, isStripe: Boolean): Int {
        return if (isStripe) {
            when (type) {
                ListItemType.MORNING -> when (highlighted) {
                    true -> itemView.context.getColor(R.color.motion_color_morning_background_highlighted_light)
                    false -> itemView.context.getColor(R.color.motion_color_morning_background_light)
                }
                ListItemType.AFTERNOON -> when (highlighted) {
                    true -> itemView.context.getColor(R.color.motion_color_afternoon_background_highlighted_light)
                    false -> itemView.context.getColor(R.color.motion_color_afternoon_background_light)
                }
            }
        } else {
            val color = when (type) {
                ListItemType.MORNING -> itemView.context.getColor(R.color.motion_color_morning)
                ListItemType.AFTERNOON -> itemView.context.getColor(R.color.motion_color_afternoon)
            }
            // Non-highlighted cards use the same color at half opacity.
            when (highlighted) {
                true -> color
                false -> ColorUtils.setAlphaComponent(color, (0.5f * 255).toInt())
            }
        }
    }

    /**
     * A null state makes the icon INVISIBLE, so it keeps its layout space, and it removes the
     * click listener. A true state shows the up chevron and sets expanded to false; false shows
     * the down chevron and sets expanded to true. The holder itself serves as the click listener.
     */
    fun updateToggle(state: Boolean?) {
        toggleState = state

        val visibility = if (toggleState == null) View.INVISIBLE else View.VISIBLE
        iconView.visibility = visibility

        itemView.setOnClickListener(if (toggleState != null) this else null)

        if (toggleState != null) {
            expanded = if (toggleState == true) {
                iconView.setImageResource(R.drawable.ic_chevron_up)
                false
            } else {
                iconView.setImageResource(R.drawable.ic_chevron_down)
                true
            }
        }
    }

    /**
     * A null time only switches visibility and leaves the old text in timeView. A non-null time is
     * formatted with the HH:mm pattern and the argument 2 as given.
     */
    fun updateStartTime(time: Long?) {
        startTime = time

        if (startTime != null) {
            timeView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
        } else {
            timeView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }

        if (startTime != null) {
            val timeStr = TimeFormatter.format(startTime!!, 2, "HH:mm")
            timeView.text = timeStr
        }
    }

    /**
     * The text is the count, a space, then the sessions string. A count of zero tints the icon
     * white at alpha 40, since 0.16f * 255 = 40.8 truncates to 40.
     */
    fun setCount(count: Int) {
        sessionCount = count

        val sessionStr = "$count ${itemView.context.getString(R.string.motion_sleep_detail_sessions)}"
        countView.text = sessionStr

        when (sessionCount != 0) {
            true -> iconView.setColorFilter(itemView.context.getColor(R.color.white))
            false -> iconView.setColorFilter(ColorUtils.setAlphaComponent(itemView.context.getColor(R.color.white), (0.16f * 255).toInt()))
        }
    }

    /**
     * Picks one of four cases by highlighted and expanded. The neither case clears both drawables,
     * sets flat non-highlighted colors and returns early. The other cases set drawables, then set
     * the title and tints below. The highlighted-and-expanded case does not call setBottomMargin,
     * so the divider keeps whatever margin it had before.
     */
    fun updateBackground() {
        val isHighlighted = highlighted
        if (isHighlighted && expanded) {
            cardView.background = itemView.context.getDrawable(R.drawable.motion_list_item_bg_up_highlighted)
            stripeView.background = itemView.context.getDrawable(R.drawable.motion_list_item_gradient_up_highlighted)
        } else if (isHighlighted) {
            cardView.background = itemView.context.getDrawable(R.drawable.motion_list_item_bg_highlighted)
            stripeView.background = itemView.context.getDrawable(R.drawable.motion_list_item_gradient_highlighted)
            setBottomMargin(DimensionUtils.dpToPx(0f).toInt())
        } else if (expanded) {
            cardView.background = itemView.context.getDrawable(R.drawable.motion_list_item_bg_up)
            stripeView.background = itemView.context.getDrawable(R.drawable.motion_list_item_gradient_up)
            setBottomMargin(DimensionUtils.dpToPx(10f).toInt())
        } else {
            cardView.background = null
            stripeView.background = null

            val listItemType = listItemType
            if (listItemType != null) {
                cardView.setBackgroundColor(resolveColor(listItemType, false, false))
                stripeView.setBackgroundColor(resolveColor(listItemType, false, true))
            }
            setBottomMargin(DimensionUtils.dpToPx(0f).toInt())
            return
        }

        // This equals isHighlighted, so expanded-only rows get non-highlighted tints over their
        // drawables.
        val highlighted = when (isHighlighted || (isHighlighted && expanded)) {
            true -> true
            false -> false
        }

        val type = listItemType
        if (type != null) {
            when (type) {
                ListItemType.MORNING -> titleView.text = itemView.context.getString(R.string.motion_title_morning)
                ListItemType.AFTERNOON -> titleView.text = itemView.context.getString(R.string.motion_title_afternoon)
            }

            cardView.setBackgroundTintList(ColorStateList.valueOf(resolveColor(type, highlighted, false)))
            stripeView.setBackgroundTintList(ColorStateList.valueOf(resolveColor(type, highlighted, true)))
        }
    }

    /**
     * Sets the divider to 1dp tall, with a 28dp start indent when a start time is shown and none
     * otherwise. Top and right margins are kept. Only ConstraintLayout params are adjusted.
     */
    fun setBottomMargin(bottom: Int) {
        val layoutParams = dividerView.layoutParams as? ConstraintLayout.LayoutParams

        layoutParams?.apply {
            height = DimensionUtils.dpToPx(1f).toInt()
            setMargins(
                DimensionUtils.dpToPx(if (startTime != null) 28f else 0f).toInt(),
                topMargin,
                rightMargin,
                bottom
            )
        }

        dividerView.layoutParams = layoutParams
    }

    /**
     * Sets the time before the toggle so that startTime is already current for any later
     * setBottomMargin call. The null toggle hides the chevron and disables clicks. bind passes the
     * item's showTimeLabel as isHighlighted, so that flag alone picks the medium or regular style
     * for the time and count text.
     */
    fun bindDetail(count: Int, type: ListItemType, isHighlighted: Boolean, time: Long) {
        updateStartTime(time)
        listItemType = type

        if (startTime != null) {
            timeView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
        } else {
            timeView.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        }

        updateToggle(null)
        setCount(count)

        val textAppearance = when (isHighlighted) {
            true -> R.style.TextAppearance_Main_BodyMediumMD
            false -> R.style.TextAppearance_Main_BodyRegular
        }
        timeView.setTextAppearance(textAppearance)
        countView.setTextAppearance(textAppearance)
    }
}
