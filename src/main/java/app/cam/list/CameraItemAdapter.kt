/*
 * Inflates list rows for NamedValue items and picks the layout from each item's index, which
 * getItemViewType reports as the view type: index 1 gets a VideoItemHolder, 2 gets the
 * multi-camera layout, and any other value gets the default layout. Payload binding is empty, so
 * partial updates change nothing here. DIFF_CALLBACK compares items as NamedValue filters, which
 * is type 0.
 */
package app.cam.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.grid.ClickableViewHolder
import app.grid.DiffResult
import app.grid.ItemDiffCallback
import app.screens.ListAdapterBase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.cam.component.VideoItemHolder
import java.util.ArrayList

class CameraItemAdapter(diffCallback: ItemDiffCallback): ListAdapterBase(diffCallback) {

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, type: Int): ClickableViewHolder {
        return when (type) {
            1 -> {
                val containerView = inflater.inflate(R.layout.group_separator_empty_18, parent, false)
                VideoItemHolder(containerView)
            }
            2 -> {
                val containerView = inflater.inflate(R.layout.item_multi_camera, parent, false)
                ViewHolder(containerView)
            }
            else -> {
                val containerView = inflater.inflate(R.layout.group_separator_empty_16, parent, false)
                val holder = ViewHolder(containerView)
                // Only default rows send clicks on their root view to the holder; rows of type 1
                // and 2 get no listener here.
                containerView.setOnClickListener(holder)
                holder
            }
        }
    }

    override fun getItemViewType(position: Int): Int { return (getItems()[position] as NamedValue).index }
    override fun bindWithPayloads(holder: ClickableViewHolder, position: Int, payloads: ArrayList<DiffResult>) {}
    companion object {
        val DIFF_CALLBACK = CameraItemDiffCallback(0)
    }
}
