package app.search

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.geometry.OptionRowView
import app.search.history.SearchHistoryHolder
import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo
import listener.ItemClickListener

/**
 * Paged list of search history rows (items are SearchHistoryInfo; the observers submit
 * PagingData<Any>) (newest first, as the paging source orders them). A tapped
 * row is reported to onItemClick with its SearchHistoryInfo.
 */
class SearchHistoryAdapter :
    PagingDataAdapter<Any, SearchHistoryHolder>(HistoryDiffCallback()), ItemClickListener {

    var onItemClick: ItemClickListener? = null

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        onItemClick?.onItemClick(view, position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryHolder {
        val holder = SearchHistoryHolder(OptionRowView(parent.context))
        holder.clickListener = this
        return holder
    }

    override fun onBindViewHolder(holder: SearchHistoryHolder, position: Int) {
        val item = getItem(position) as SearchHistoryInfo?
        holder.item = item
        holder.bind(item)
    }

    /**
     * The keyword is the table's primary key, so it identifies a row.
     */
    class HistoryDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as SearchHistoryInfo).keyword == (newItem as SearchHistoryInfo).keyword

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as SearchHistoryInfo).searchAt == (newItem as SearchHistoryInfo).searchAt
    }
}
