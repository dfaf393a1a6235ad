/*
 * Handles swipes on the PWD channel list: left swipes delete, dragging is off, and rows that are
 * NonSwipeableViewHolder cannot be swiped. When a row is swiped, its PwdChannelInfo is looked up
 * from the fragment's view model and a confirmation dialog is shown. Delete goes to
 * WifiDialogAction, while cancel and the trailing listener go to PwdChannelListChangeListener
 * variants. While a row moves, onChildDraw paints a background and a delete icon that follow the
 * swipe distance.
 */
package app.bratelin

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.devicesetup.WifiDialogAction
import app.ui.bratelin2.NonSwipeableViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton.ActionStyle
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment

/**
 * Drag flags 0 and swipe flags LEFT mean rows can never be dragged and can only be swiped
 * leftward.
 */
class PwdChannelSwipeCallback(private val fragment: PwdChannelListFragment) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * Built on first access from PwdChannelListIconProvider. Index 0 must return a non-null
     * Drawable or the !! throws, and index 1 must return a ColorDrawable or the cast throws.
     */
    private val deleteIcon: Lazy<Drawable> = lazy { PwdChannelListIconProvider(fragment, 0).invoke()!! }
    private val swipeBackground: Lazy<ColorDrawable> = lazy { PwdChannelListIconProvider(fragment, 1).invoke() as ColorDrawable }

    val getDeleteIcon: Drawable
        get() = deleteIcon.value

    /**
     * Returning 0 disables swiping for that holder only. All other rows keep the LEFT flag from
     * the constructor.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        return if (viewHolder is NonSwipeableViewHolder) {
            0
        } else {
            super.getSwipeDirs(recyclerView, viewHolder)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        // Rejecting every move keeps the list order fixed.
        return false
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        // The adapter position is used directly as an index into the view model's current data
        // list. If the live data or its data is null, item stays null and no dialog appears.
        val pos = viewHolder.bindingAdapterPosition
        val result = fragment.getViewModel().resultLiveData.value
        var item: PwdChannelInfo? = null
        result?.data?.let {
            item = it[pos]
        }
        // The message is built from the row's channelNumber. Confirming passes this same info
        // object to WifiDialogAction with variant 1.
        item?.let { info ->
            fragment.showMessageDialog(
                0,
                NDDialog.Type.HORIZONTAL_ACTION,
                String.format(
                    fragment.getString(R.string.pwd_channel_delete_msg2),
                    info.channelNumber
                ),
                fragment.getString(R.string.wifi_title),
                StyledDialogParams(
                    fragment.getString(R.string.value_delete),
                    ActionStyle.DESTRUCTIVE
                ).apply { callback = WifiDialogAction(fragment, info, 1) },
                StyledDialogParams(
                    fragment.getString(R.string.dialog_btn_cancel),
                    ActionStyle.OUTLINED
                ).apply { callback = PwdChannelListChangeListener(fragment, 0) },
                PwdChannelListChangeListener(fragment, 1)
            )
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The superclass applies the dX and dY translation to the row, and the background and icon
        // are then drawn on the same canvas.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        val backgroundOffset = 20

        // This gap centres the icon vertically and is reused as its horizontal inset. For example,
        // a 120 px row with a 48 px icon gives 36, so the icon spans top+36 to top+84.
        val iconMarginVertical =
            (viewHolder.itemView.height - getDeleteIcon.intrinsicHeight) / 2

        val iconTop = viewHolder.itemView.top + ((viewHolder.itemView.height -
                getDeleteIcon.intrinsicHeight) / 2)
        val iconBottom = iconTop + getDeleteIcon.intrinsicHeight

        when {
            dX > 0 -> { // Swiping to the right
                val iconLeft = itemView.left + iconMarginVertical
                val iconRight = itemView.left + iconMarginVertical + getDeleteIcon.intrinsicWidth
                getDeleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

                swipeBackground.value.setBounds(
                    itemView.left, itemView.top,
                    itemView.left + dX.toInt() + backgroundOffset, itemView.bottom
                )
            }

            // With right=1080 and an inset of 36, the icon spans 996 to 1044. With dX=-200 the
            // background runs from 860 to 1080, because the 20 px offset starts it slightly before
            // the row's moved edge.
            dX < 0 -> { // Swiping to the left
                val iconLeft = itemView.right - iconMarginVertical -
                        getDeleteIcon.intrinsicWidth
                val iconRight = itemView.right - iconMarginVertical
                getDeleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

                swipeBackground.value.setBounds(
                    itemView.right + dX.toInt() - backgroundOffset, itemView.top,
                    itemView.right, itemView.bottom
                )
            }

            else -> { // View is unSwiped
                // Zero bounds make the background draw nothing once the row is back at rest.
                swipeBackground.value.setBounds(0, 0, 0, 0)
            }
        }

        // The background is drawn before the icon so the icon stays on top.
        swipeBackground.value.draw(c)
        getDeleteIcon.draw(c)
    }
}
