/*
 * Shows an ArticlesPost as a horizontal, snapping list of articles. Each Article is copied into an
 * ArticleData row of a SubPostAdapter, and the header is bound through PostViewHolder.
 */
package app.dispatch

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.grid.ListItem
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.ui.main.home.entry.component.SubPostAdapter
import io.mirilin.product.dalretia.services.post.model.v2.Article
import io.mirilin.dalretia.R
import items.ArticleData
import items.ArticlesPost

class ArticleListViewHolder(view: View) : PostViewHolder(view) {
    val articleListView: RecyclerView = view.findViewById(R.id.article_list)


    /**
     * Configured once per holder, so the layout and the snap helper are not attached again on
     * every bind.
     */
    init {
        articleListView.let {
            RecyclerViewLayouts.setupLinear(it, 6762)
            LinearSnapHelper().attachToRecyclerView(it)
        }

    }

    override fun bind(listItem: ListItem?) {
        val model = listItem as ArticlesPost?
        bindHeader(model)
        // A null model yields a null adapter, which clears the list when it is assigned below.
        val itemAdapter = model?.let {
            SubPostAdapter().apply {
                // This is an unchecked cast, and each element is used as an Article. Its fields
                // are copied one to one into an ArticleData.
                items = (it.articles as List<Article>).map { article ->
                    ArticleData(
                        title = article.title,
                        description = article.description,
                        urls = article.urls,
                        images = article.images,
                        detailUrl = article.detailUrl,
                    )
                }
            }
        }
        itemAdapter?.callback = ItemClickCallback(this, 0)

        articleListView.adapter = itemAdapter
    }


}
