/*
 * Builds a motion list row that is either a description text (view type 1) or a full-width spacer
 * 15dp tall. Its content is fixed once in init, and bind only casts the item.
 */
package holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import app.motion.MotionListItem
import util.DimensionUtils

class MotionSpacerHolder(itemView: View, val viewType: Int) : MotionBaseHolder(itemView) {

    init {
        // View type 1 shows the description text; any other type is a fixed-height spacer.
        when (viewType) {
            1 -> {
                val desc = itemView.findViewById<TextView>(R.id.title)
                desc.setText(R.string.motion_sleep_detail_desc)
            }
            else -> {
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensionUtils.dpToPx(15f).toInt()
                )
            }
        }
    }

    /**
     * Both branches only cast, which throws for a null or non-MotionListItem item; the views are
     * left unchanged. The split is on type 0, while init splits on type 1.
     */
    override fun bind(item: ListItem?) {
        when (viewType) {
            0 -> {
                val empty = item as MotionListItem
            }
            else -> {
                val desc = item as MotionListItem
            }
        }
    }
}
