package app.dispatch

import app.analytics.Analytics
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import items.ArticlePost

/**
 * Unfolds an article row's description when its expand label is tapped: the whole text is shown
 * and the tap is logged as a "more" view of the post. kind names the row that folded it (0 the
 * image-strip row, 1 the single-image row); both unfold the same way.
 */
class FoldToggleCallback(private val post: ArticlePost, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val view = p1 as FoldTextView
        view.maxLines = Int.MAX_VALUE
        view.text = post.firstArticle.description
        Analytics.logPostMoreView(post.id, post.firstArticle.title)
        return Unit
    }
}
