/*
 * Binds an ArticlePost's first article into a card with a header, a title, a folding body, a URL
 * list, a detail link and a single preview image. bind fills each view from the model, and
 * onUnbindView resets the body text with a fresh fold callback.
 */
package app.dispatch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import io.mirilin.product.dalretia.services.post.model.v2.getUrlStringPairList
import app.grid.ListItem
import app.core.ImageUtils
import io.mirilin.dalretia.R
import items.ArticlePost

class ArticleImageViewHolder(view: View) : PostViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.img_body)
    val detailLinkView: TextView = view.findViewById(R.id.tv_detail_link)
    val articleTitleView: TextView = view.findViewById(R.id.tv_title)
    val contentView: FoldTextView = view.findViewById<FoldTextView>(
        R.id.tv_body
    ).apply {
        maxLine = 3
    }
    val urlsView: TextView = view.findViewById(R.id.tv_urls)

    override fun bind(listItem: ListItem?) {
        val model = listItem as ArticlePost?
        bindHeader(model)

        // With a null model only bindHeader runs, and it returns at once, so every view keeps what
        // the previous item showed.
        model?.let {
            articleTitleView.text = model.firstArticle.title
            contentView.setContent(model.firstArticle.description, FoldToggleCallback(model, 1))
            bindUrlList(
                urlsView,
                model.firstArticle.getUrlStringPairList(),
                ServiceLambda(
                    this,
                    2
                )
            )
            bindLink(detailLinkView, LinkBehavior.NestedWebView, model.firstArticle.detailUrl)

            // True only when the list is non-null and has at least one entry. For example, null or
            // empty hides the view and drops its listener, while one or more images shows the view
            // and loads the first image's preview.
            if (model.firstArticle.images?.isNullOrEmpty() == false) {
                imageView.visibility = View.VISIBLE
                // The holder itself receives taps on the image.
                imageView.setOnClickListener(this)
                ImageUtils.loadImage(imageView, model.firstArticle.images!![0].previewImageUrl)
            } else {
                imageView.setOnClickListener(null)
                imageView.visibility = View.GONE
            }
        }


    }

    override fun onUnbindView() {
        (item as ArticlePost?)?.let {
            contentView.setContent(
                it.firstArticle.description,
                FoldToggleCallback(it, 1)
            )
        }
    }
}
