/*
 * Converts a service-layer Post into the matching list item by checking its runtime subtype. Each
 * branch copies id, name, icon and format, and passes publishedAt as timestamp. It then adds the
 * one payload that subtype carries: contents, articles, a fee report or a usage report. Any other
 * Post becomes a plain PostItem that has only the shared fields.
 */
package io.mirilin.dalretia.ui.main.home.search

import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.MultipleArticlePost
import io.mirilin.product.dalretia.services.post.model.v2.Post
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import items.ArticlePost
import items.ArticlesPost
import items.FeeReportPost
import items.PostItem
import items.UsageReportPost

object PostItemMapper {
    /**
     * The is-checks are tested top to bottom, so a Post matching more than one branch gets the
     * earlier one. The return type is inferred as the common supertype of the five item classes.
     */
    fun map(post: Post) =
        when (post) {
            is GeneralPost -> {
                ArticlePost(
                    id = post.id,
                    name = post.name,
                    icon = post.icon,
                    format = post.format,
                    timestamp = post.publishedAt,
                    contents = post.contents
                )
            }

            is MultipleArticlePost -> {
                ArticlesPost(
                    id = post.id,
                    name = post.name,
                    icon = post.icon,
                    format = post.format,
                    timestamp = post.publishedAt,
                    articles = post.articles
                )
            }

            is FeeReport -> {
                FeeReportPost(
                    id = post.id,
                    name = post.name,
                    icon = post.icon,
                    format = post.format,
                    timestamp = post.publishedAt,
                    feeReport = post.report
                )
            }

            is UsageReport -> {
                UsageReportPost(
                    id = post.id,
                    name = post.name,
                    icon = post.icon,
                    format = post.format,
                    timestamp = post.publishedAt,
                    usageReport = post.report
                )
            }
            else -> {
                // This is the fallback for every Post subtype not listed above. The item has no
                // contents, articles or report, so such a post shows only its header fields.
                PostItem(
                    id = post.id,
                    name = post.name,
                    icon = post.icon,
                    format = post.format,
                    timestamp = post.publishedAt
                )
            }
        }
}
