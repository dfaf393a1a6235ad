package app.grid

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The name callers reach the list-layout helpers of RecyclerViewLayouts.kt through
 * (RecyclerViewLayouts.setupLinear(list, ...)); each member hands over to the extension function.
 */
object RecyclerViewLayouts {

    @JvmStatic
    fun setupGrid(recyclerView: RecyclerView, paddingRes: Int, spacingRes: Int, spanSizeLookup: SpanSizeProvider? = null) =
        recyclerView.setupGrid(paddingRes, spacingRes, spanSizeLookup)

    /**
     * defaults is the mask of setupLinear's parameters the call leaves at their default value,
     * bit 0 being orientation (16383: all of them). Callers that give the orientation (bit 0
     * clear) are the horizontal galleries; their other values are not carried, so the rest stay
     * at the defaults.
     */
    @JvmStatic
    fun setupLinear(recyclerView: RecyclerView, defaults: Int = ALL_DEFAULTS) =
        if (defaults and 1 == 0) recyclerView.setupLinear(LinearLayoutManager.HORIZONTAL) else recyclerView.setupLinear()

    @JvmStatic
    fun setup(recyclerView: RecyclerView, defaults: Int = ALL_DEFAULTS) = setupLinear(recyclerView, defaults)

    private const val ALL_DEFAULTS = 16383
}
