/*
 * Turns each Post of a paging stream into the list item type for its runtime class and submits the
 * result to the fragment's postAdapter. The fragment uses it as the observer at the end of its
 * post pipeline, after PostContentMapper has turned PostInfo into Post.
 */
package io.mirilin.dalretia.ui.main.home.entry

import androidx.paging.PagingData
import androidx.paging.map

import items.ArticlePost
import items.ArticlesPost
import items.FeeReportPost
import items.PostItem
import items.UsageReportPost

import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.MultipleArticlePost
import io.mirilin.product.dalretia.services.post.model.v2.Post
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport

/**
 * An (invoke) function Wrapper class which submits [PagingData] to the applied fragment
 * to update post list view
 */
class PostsSubmitter(private val fragment: HomeEntryFragment) : (PagingData<Post>) -> Unit {
    /**
     * Submission is bound to the view lifecycle, and the mapping runs on each item as pages arrive
     * rather than on a whole list at once.
     */
    override fun invoke(data: PagingData<Post>) {
        // Map every post to its list item and submit the result to the posts list
        fragment.postAdapter.submitData(fragment.viewLifecycleOwner.lifecycle,
            data.map {
                // Each listed subclass keeps its own content field; any other Post becomes a plain
                // PostItem carrying only the five shared fields.
                when (it) {
                    is GeneralPost -> ArticlePost(it.id, it.name, it.icon, it.publishedAt,
                        it.format,
                        it.contents)

                    is MultipleArticlePost -> ArticlesPost(it.id, it.name, it.icon,
                        it.publishedAt, it.format, it.articles)

                    is FeeReport -> FeeReportPost(it.id, it.name, it.icon, it.publishedAt,
                        it.format, it.report)

                    is UsageReport -> UsageReportPost(it.id, it.name, it.icon, it.publishedAt,
                        it.format, it.report)

                    else -> PostItem(it.id, it.name, it.icon, it.publishedAt, it.format)
                }
            })
    }
}
