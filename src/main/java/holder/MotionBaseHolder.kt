package holder

import android.view.View
import app.grid.ClickableViewHolder

/**
 * Base of the motion list holders; each binds the MotionListItem of its row.
 */
abstract class MotionBaseHolder(itemView: View) : ClickableViewHolder(itemView)
