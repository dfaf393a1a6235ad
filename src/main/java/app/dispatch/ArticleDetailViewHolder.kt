/*
 * Binds an ArticlePost's first article into a card with a header, a title, a folding body, a
 * tappable URL list, a detail link and a horizontal snapping image strip. The constructor finds
 * the views, and the init block sets up the image list once for the life of the holder. bind fills
 * every view from the model through the PostViewHolder helpers, and onUnbindView sets the body to
 * the current item's description again with a fresh fold callback.
 */
package app.dispatch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.grid.ListItem
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.ui.main.home.entry.component.SubPostAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import io.mirilin.product.dalretia.services.post.model.v2.getUrlStringPairList
import items.ArticlePost
import items.PostImageItemData

class ArticleDetailViewHolder(view: View) : PostViewHolder(view) {
    val detailLinkView: TextView = view.findViewById(R.id.tv_detail_link)
    val articleTitleView: TextView = view.findViewById(R.id.tv_title)
    val contentView: FoldTextView = view.findViewById<FoldTextView>(
        R.id.tv_body
    ).apply {
        // The body folds after three lines; this is set once at lookup, so each bind only has to
        // supply the text.
        maxLine = 3
    }
    val urlsView: TextView = view.findViewById(R.id.tv_urls)
    val imageListView: RecyclerView = view.findViewById(R.id.article_list)

    /**
     * Runs once per holder, so the linear layout and the snap helper are attached a single time
     * and reused across every later bind.
     */
    init {
        imageListView.let {
            RecyclerViewLayouts.setupLinear(it, 6762)
            LinearSnapHelper().attachToRecyclerView(it)
        }
    }

    override fun bind(listItem: ListItem?) {
        val model = listItem as ArticlePost?
        bindHeader(model)

        val foldTextView = contentView
        // Clears the tag and click listener left by a previously bound item before the new content
        // is set.
        foldTextView.tag = null
        foldTextView.setOnClickListener(null)
        model?.let {
            articleTitleView.text = it.firstArticle.title
            foldTextView.setContent(it.firstArticle.description, FoldToggleCallback(model, 0))
            bindUrlList(
                urlsView,
                it.firstArticle.getUrlStringPairList(),
                ServiceLambda(this, 1)
            )
            bindLink(detailLinkView, LinkBehavior.NestedWebView, it.firstArticle.detailUrl)

            // Null images give a null adapter, which is still assigned below, so the strip empties
            // instead of keeping the previous item's pictures.
            val itemAdapter = it.firstArticle.images?.let { images ->
                SubPostAdapter().apply {
                    items = images.map { image ->
                        PostImageItemData(image.previewImageUrl, image.originalContentUrl)
                    }
                }
            }
            // The safe call skips the callback when there is no adapter.
            itemAdapter?.callback = ItemClickCallback(this, 0)

            imageListView.adapter = itemAdapter
        }

    }

    override fun onUnbindView() {
        (item as ArticlePost?)?.let {
            contentView.setContent(
                it.firstArticle.description,
                FoldToggleCallback(it, 0)
            )
        }
    }
}
