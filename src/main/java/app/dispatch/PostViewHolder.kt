/*
 * Base class for the post-card view holders. It looks up the shared header views and offers
 * helpers that subclasses call from bind. bindHeader fills the icon, name and date from a
 * PostItem. bindLink shows or hides a link view and stores a LinkSpec tag on it, with the holder
 * as its click listener. bindUrlList turns labelled URL pairs into one bold, coloured text with a
 * clickable span for each entry.
 */
package app.dispatch

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.grid.ClickableViewHolder
import app.imaging.ImageLoader
import localization.DisplayMetricsUtil
import io.mirilin.dalretia.R
import items.PostItem
import io.mirilin.dalretia.ui.extension.LinkBehavior
import ui.helpers.LinkSpec
import util.DimensionUtils
import util.ListUtils

abstract class PostViewHolder(view: View) : ClickableViewHolder(view, 0) {
    //header
    val iconView: ImageView = view.findViewById(R.id.img_icon)
    val titleView: TextView = view.findViewById(R.id.tv_header)
    val dateView: TextView = view.findViewById(R.id.tv_date)

    init {
        // looked up but not kept
        view.findViewById<ImageView>(R.id.img_like)
        view.findViewById<ImageView>(R.id.img_share)
    }

    fun bindLink(view: TextView, behavior: LinkBehavior, url: String?) {
        // Only non-InApp links need a URL. For example, NestedWebView with a null or empty url
        // hides the view and clears its tag and listener, while InApp stays visible with an
        // empty-string LinkSpec.
        if (behavior != LinkBehavior.InApp && (url == null || url.isEmpty())) {
            view.visibility = View.GONE
            view.tag = null
            view.setOnClickListener(null)
            return
        }
        view.visibility = View.VISIBLE
        view.tag = LinkSpec(behavior, url ?: "")
        // Clicks go to this holder, which can read the LinkSpec back from the view's tag.
        view.setOnClickListener(this)
    }

    fun bindHeader(header: PostItem?) {
        // A null header leaves every header view as the previous item left it.
        header ?: return
        // An empty icon skips loading and shows the placeholder directly.
        if (header.icon.isEmpty()) {
            iconView.setImageResource(R.drawable.img_post_icon_placeholder)
        } else {
            ImageLoader.load(
                iconView,
                header.icon,
                R.drawable.img_post_icon_placeholder,
                cornerRadiusDp = 8
            )
        }
        titleView.text = header.name

        dateView.text = DisplayMetricsUtil.formatDate(dateView.context, header.timestamp)
    }


    companion object {
        @JvmStatic
        fun bindUrlList(
            view: TextView,
            urlList: List<Pair<String, String>>?,
            callback: Function1<Any?, Any?>,
        ) {
            // Null and empty lists both hide the view; its old text remains but is not shown.
            if (urlList.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            val join: String = ListUtils.joinToString(
                urlList,
                "\n",
                transform = { it.first }
            )
            val builder = SpannableStringBuilder(SpannableString(join))
            // spanStart walks through the joined text, where each label is followed by one
            // newline, so the next label starts at the previous end plus one. For example, "ab"
            // and "cde" join to "ab\ncde", which gives spans 0–2 and 3–6.
            var spanStart = 0
            for (pair in urlList) {
                val length = pair.first.length
                val spanEnd = spanStart + length
                // Each span is built with the shared callback and its own pair.
                DimensionUtils.setClickableSpan(builder, spanStart, spanEnd, UrlClickSpan(callback, pair), 12)
                spanStart += pair.first.length + 1
            }
            // The colour and the bold style cover the whole text, newlines included, on top of the
            // per-label spans.
            DimensionUtils.setForegroundColor(builder,
                view.context.getColor(R.color.color_service_store_link),
                0,
                join.length)
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                join.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.setText(builder, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod, the TextView does not pass taps on to the clickable
            // spans.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }


}
