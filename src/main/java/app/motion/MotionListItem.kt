package app.motion

import app.grid.ListItem

/**
 * A row of the motion detail list; type is the view type the list adapter builds its holder for
 * (0 header, 1 summary, 2 middle detail, 3 last detail, 5 divider).
 */
abstract class MotionListItem(val type: Int) : ListItem
