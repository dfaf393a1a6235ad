package app.devicesetup2

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.ui.devicesetup.ecn.CheckState

class CheckClickListener(
    val adapter: DeviceListAdapter,
    val holder: RecyclerView.ViewHolder,
    val item: DeviceItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Position is read when the click happens, not when the row is bound, because the row may
        // have moved since binding.
        val position: Int = (holder as CheckDeviceViewHolder).bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item: DeviceItem = adapter.currentList[position]
        val checked: Boolean = (view as CheckBox).isChecked

        // The state is written to the item currently at the clicked position, the same item the
        // callback gets.
        item.checkState = if (checked) CheckState.CHECKED else CheckState.UNCHECKED

        adapter.onCheckChanged?.invoke(item, checked)
    }
}
