/*
 * Lets a ConstraintLayout draw its children in an order given as a list of view ids. onMeasure
 * records each child's id against its child index. getChildDrawingOrder then looks up the id
 * listed at each drawing position to find which child to draw. Before the first measure, or for an
 * id with no recorded index, the position is kept as it is.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get

class OrderConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    var specifyOrderList: List<Int>? = null
        set(value) {
            field = value

            value?.let { specifyOrder ->
                val idList = (0 until childCount).map { this[it].id }
                // Only children whose ids the list leaves out are reported; ids in the list that
                // match no child are ignored.
                val difference = idList.subtract(specifyOrder)
                val mismatchViews = difference.map { findViewById<View>(it) }

                if (mismatchViews.isNotEmpty()) {
                    Log.w(TAG, "The specifyOrderList size doesn't match the childCount, Did you miss the definition of these views id: $mismatchViews")
                }
            }
        }

    private val orderById = mutableMapOf<Int, Int>()

    init {
        isChildrenDrawingOrderEnabled = true
    }

    override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
        var newIndex = index

        specifyOrderList?.apply {
            try {
                // With the list [b, a], position 0 draws the child with id b; an index past the
                // list's end throws, and the position is kept.
                newIndex = orderById[get(index)] ?: newIndex
            } catch (e: Exception) {
                Log.w(TAG, "Custom order list doesn't match the current childCount.")
            }
        }

        return super.getChildDrawingOrder(childCount, newIndex)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        for (i in 0 until childCount) {
            val childView = get(i)
            orderById[childView.id] = i
        }
    }

    companion object {
        private const val TAG = "OrderConstraintLayout"
    }
}
