/*
 * Extension helpers that give a RecyclerView a two-column grid or a linear layout manager, turn
 * dimension resources into padding and per-item spacing, and turn off clipping so content can draw
 * into that space.
 */
package app.grid

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.setupGrid(paddingRes: Int, spacingRes: Int, spanSizeProvider: SpanSizeProvider?=null) {

    val grid = GridLayoutManager(context, 2)
    layoutManager = grid
    // getDimension returns float pixels, and toInt truncates them, so 12.75 becomes 12.
    val padding = context.resources?.getDimension(paddingRes)?.toInt() ?: 0
    setPadding(padding, padding, padding, padding)
    val spacing = context.resources?.getDimension(spacingRes)?.toInt() ?: 0
    val spacingDecoration = SpacingItemDecoration(spacing, spacing, spacing, spacing)
    addItemDecoration(spacingDecoration)
    clipToPadding = false
    clipChildren = false
    // Without a provider the grid keeps its default lookup of one span per item.
    spanSizeProvider?.let {grid.spanSizeLookup = SpanSizeAdapter(it)}

}






internal fun RecyclerView.setupLinear(orientation: Int = LinearLayoutManager.VERTICAL,
                            paddingRes: Int? = null, paddingStart: Boolean = true, paddingEnd: Boolean = true,
                            spacingRes: Int? = null, spacingStart: Boolean = true, spacingEnd: Boolean = true) {

    layoutManager = LinearLayoutManager(context, orientation, false)
    val fullPadding = paddingRes?.let{context.resources?.getDimension(it)?.toInt() ?: 0} ?:0
    val padding = if(paddingStart) fullPadding else 0
    val paddingAfter = if(paddingEnd) fullPadding else 0
    // The start and end flags only zero the top and bottom padding; left and right always get the
    // full value, even for horizontal lists.
    setPadding(fullPadding, padding, fullPadding, paddingAfter)

    val fullSpacing = spacingRes?.let {context.resources?.getDimension(it)?.toInt() ?: 0} ?:0
    val spacingHorizontalStart = if(spacingStart) fullSpacing else 0
    val spacingHorizontalEnd = if(spacingEnd) fullSpacing else 0
    // Here too the flags only affect the top and bottom offsets.
    val spacingDecoration = SpacingItemDecoration(fullSpacing, spacingHorizontalStart, fullSpacing, spacingHorizontalEnd)
    addItemDecoration(spacingDecoration)
    clipToPadding = false
    clipChildren = false

}
