/*
 * Maps each item class to a row layout and a holder. getItemViewType picks the type from the
 * item's class, createItemView inflates the matching layout, and each holder's bind fills its
 * views. Image and article holders register themselves as their row's click listener.
 * dispatchItemClick forwards any click that reaches it to callback.
 */
package io.mirilin.dalretia.ui.main.home.entry.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.grid.ClickableViewHolder
import app.grid.ListItem
import app.imaging.ImageLoader
import app.screens.BaseListAdapter
import io.mirilin.dalretia.R
import items.ArticleData
import items.PeriodItemData
import items.PostImageItemData
import listener.ItemClickListener

/**
 * Inner list of a home post: the images of an article, the articles of a multi-article post, or
 * the billing periods of a fee report. The view type is the SubPostType of the item. A tapped row
 * goes to callback with its position in this list.
 */
class SubPostAdapter : BaseListAdapter() {

    var callback: ItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither an image nor an article gets the period type.
        return when (getItems()[position]) {
            is PostImageItemData -> SubPostType.Image.type
            is ArticleData -> SubPostType.Article.type
            else -> SubPostType.FeeWeekDayInfo.type
        }
    }

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ClickableViewHolder {
        // viewType always comes from getItemViewType, so the else branch serves the period type.
        return when (viewType) {
            SubPostType.Image.type -> ImageHolder(inflater.inflate(R.layout.item_sub_post_image, parent, false))
            SubPostType.Article.type -> ArticleHolder(inflater.inflate(R.layout.item_sub_post_article, parent, false))
            else -> PeriodHolder(inflater.inflate(R.layout.item_sub_post_period, parent, false))
        }
    }

    override fun dispatchItemClick(view: View, position: Int, item: ListItem) {
        // With no callback set, the click is dropped.
        callback?.onItemClick(view, position, item)
    }

    class ImageHolder(view: View) : ClickableViewHolder(view, SubPostType.Image.type) {
        val image: ImageView = view.findViewById(R.id.sub_post_image)

        override fun bind(item: ListItem?) {
            // A null item returns early, so the row keeps whatever it showed before and gets no
            // click listener.
            val data = item as PostImageItemData? ?: return
            itemView.setOnClickListener(this)
            ImageLoader.load(image, data.previewImageUrl, R.drawable.img_post_icon_placeholder)
        }
    }

    class ArticleHolder(view: View) : ClickableViewHolder(view, SubPostType.Article.type) {
        val title: TextView = view.findViewById(R.id.sub_post_title)
        val description: TextView = view.findViewById(R.id.sub_post_description)
        val expand: TextView = view.findViewById(R.id.sub_post_expand)

        override fun bind(item: ListItem?) {
            val data = item as ArticleData? ?: return
            itemView.setOnClickListener(this)
            title.text = data.title
            description.text = data.description
            // The expand label comes from SubPostType, not from the item, so every article row
            // shows the same text for a given context.
            expand.text = SubPostType.Article.getArticleExpandString(expand.context)
        }
    }

    class PeriodHolder(view: View) : ClickableViewHolder(view, SubPostType.FeeWeekDayInfo.type) {
        val date: TextView = view.findViewById(R.id.sub_post_date)
        val fee: TextView = view.findViewById(R.id.sub_post_fee)
        val time: TextView = view.findViewById(R.id.sub_post_time)

        /**
         * Unlike the other two holders, this bind sets no click listener on the row.
         */
        override fun bind(item: ListItem?) {
            val data = item as PeriodItemData? ?: return
            date.text = data.date
            fee.text = data.fee
            time.text = data.time
        }
    }
}
