/*
 * Paging adapter for the home feed. Each post's class picks a PostType, whose raw value serves as
 * the view type. onCreateViewHolder turns that raw value back into a PostType to inflate the
 * layout and holder that go with it. Binding gives the holder its item and passes the adapter's
 * scroll-state LiveData to items that accept it. Every holder reports clicks back to the adapter,
 * which passes them on to listener. Attach and detach let holders start and stop their own event
 * handling.
 */
package app.ui.widgets

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ArticleDetailViewHolder
import app.dispatch.ArticleImageViewHolder
import app.dispatch.ArticleListViewHolder
import app.dispatch.PostViewHolder
import app.dispatch.UsageReportViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.recyclerview.intercafe.ScrollState
import io.mirilin.dalretia.ui.main.home.entry.viewholder.FeeReportPostViewHolder
import io.mirilin.product.dalretia.services.post.model.v2.PostType
import items.ArticlePost
import items.ArticlesPost
import items.FeeReportPost
import items.PostItem
import items.UsageReportPost
import livedata.LiveDataOwner
import listener.ItemClickListener

/**
 * ================================================
 * 文 件 名：PostAdapter
 * 描    述：首页动态的适配器
 * ================================================
 */
class PostAdapter :
        PagingDataAdapter<PostItem, RecyclerView.ViewHolder>(HomePostDiffCallback()), ItemClickListener {

    /**
     * Receives every click that the holders report through this adapter.
     */
    var listener: ItemClickListener? = null
    /**
     * Filled by HomeScrollListener and handed to LiveDataOwner items, so bound posts can react to
     * scrolling.
     */
    val liveData = MutableLiveData<ScrollState>()

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        listener?.onItemClick(view, position, item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Article posts keep their own type, so one class can use either image layout; other
        // classes map to one fixed type each.
        val raw =
                when (item) {
                    is ArticlePost -> item.postType.raw
                    is ArticlesPost -> PostType.MultiArticle.raw
                    is FeeReportPost -> PostType.FeeReport.raw
                    is UsageReportPost -> PostType.UsageReport.raw
                    else -> {
                        Log.w("HomePostAdapter", "Home post adapter not support this class: $item")
                        // Unknown classes, and null items that getItem can return while paging,
                        // fall back to the single-image layout.
                        PostType.SingleImage.raw
                    }
                }
        return raw
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PostViewHolder
        val item = getItem(position)
        if (item is LiveDataOwner) {
            // The LiveData is set before bind so that bind can already observe scroll states.
            item.liveData = liveData
        }
        viewHolder.item = item
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder =
                when (PostType.fromRaw(viewType)) {
                    PostType.FeeReport -> {
                        val view = inflater.inflate(R.layout.layout_home_post_fee_report, parent, false)
                        FeeReportPostViewHolder(view)
                    }
                    PostType.UsageReport -> {
                        val view = inflater.inflate(R.layout.layout_home_post_usage_report, parent, false)
                        UsageReportViewHolder(view)
                    }
                    PostType.MultiArticle -> {
                        val view = inflater.inflate(R.layout.layout_home_post_article_list, parent, false)
                        ArticleListViewHolder(view)
                    }
                    PostType.SingleImage -> {
                        val view = inflater.inflate(R.layout.layout_home_post_article_image, parent, false)
                        ArticleImageViewHolder(view)
                    }
                    PostType.MultiImage -> {
                        val view = inflater.inflate(R.layout.layout_home_post_article_detail, parent, false)
                        ArticleDetailViewHolder(view)
                    }
                }

        // Clicks in every holder go to onItemClick here and then on to listener.
        viewHolder.clickListener = this
        return viewHolder
    }

    /**
     * 当视图加入到窗口时，绑定事件
     * @param holder RecyclerView.ViewHolder
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as PostViewHolder).apply {
            super.onViewAttachedToWindow(holder)
            // Runs after the base call each time the row enters the window, and it is paired with
            // onUnbindView when the row leaves.
            onBindView()
        }
    }

    /**
     * 当视图从窗口分离时，释放事件
     * @param holder ViewHolder
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as PostViewHolder).apply {
            super.onViewDetachedFromWindow(holder)
            // The holder releases what onBindView set up, so rows scrolled off screen stop
            // handling events.
            onUnbindView()
        }
    }


}
