package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.geometry.OptionRowView
import io.mirilin.dalretia.storage.db.data.DealerInfo

/**
 * Rows of the stored dealers, one per gateway, titled with the gateway's name. A tapped row is
 * reported to onItemClick by its position, so the receiver indexes the same list. kind only tells
 * the call sites apart.
 */
class DealerListAdapter(private val kind: Int) :
    ListAdapter<DealerInfo, DealerListAdapter.DealerHolder>(DealerDiffCallback()) {

    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealerHolder =
        DealerHolder(OptionRowView(parent.context))

    override fun onBindViewHolder(holder: DealerHolder, position: Int) {
        val item = getItem(position)
        holder.row.getTitle().text = item.name
        holder.row.getOptionDescribe().text = item.dealerName
        holder.row.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    class DealerHolder(val row: OptionRowView) : RecyclerView.ViewHolder(row)

    /**
     * The gateway uuid is the table's primary key, so it identifies a row.
     */
    class DealerDiffCallback : DiffUtil.ItemCallback<DealerInfo>() {
        override fun areItemsTheSame(oldItem: DealerInfo, newItem: DealerInfo): Boolean =
            oldItem.gatewayUuid == newItem.gatewayUuid

        override fun areContentsTheSame(oldItem: DealerInfo, newItem: DealerInfo): Boolean =
            oldItem == newItem
    }
}
