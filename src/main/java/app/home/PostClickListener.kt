/*
 * Handles clicks on home feed posts for an owner that onItemClick casts to HomeEntryFragment. A
 * View tag of LinkInfo picks the path. A SystemBrowser link is logged as a "view_item" analytics
 * event and opened with openUrl. A NestedWebView link is logged when a title is found and then
 * navigated to single-top. No link, or an InApp one, opens the image gallery for an ArticlePost or
 * the report screen for a UsageReportPost. findKotlinClass casts the same owner to ClassLoader
 * instead, so each method works only with its own kind of owner.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.navigation.navOptions
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import app.util.openUrl
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment
import io.mirilin.product.dalretia.services.post.model.v2.Article
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.PostType
import io.mirilin.product.dalretia.services.post.model.v2.PostUrl
import kotlin.reflect.jvm.internal.impl.name.ClassId
import ui.helpers.LinkSpec as LinkInfo
import listener.ItemClickListener
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import items.ArticlePost
import items.ArticlesPost
import items.FeeReportPost
import items.PostItem
import items.UsageReportPost
import items.toUsageReport
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass.Factory as KotlinClassFactory

class PostClickListener(val owner: Any) : ItemClickListener {

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinClassFinder.Result.KotlinClass? {
        // Builds the binary class name: nested class dots become '$', so package a.b with
        // Outer.Inner becomes "a.b.Outer$Inner".
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        val packageFqName = classId.packageFqName
        // Classes in the root package have no package prefix
        val className = if (!packageFqName.isRoot()) packageFqName.toString() + "." + relativeName else relativeName
        // Returns null when the class cannot be loaded or the factory does not yield a Kotlin
        // class for it.
        val loadedClass = ReflectJavaClassFinderKt.tryLoadClass(owner as ClassLoader, className)
        if (loadedClass != null) {
            val kotlinClass = KotlinClassFactory.create(loadedClass)
            if (kotlinClass != null) {
                return KotlinClassFinder.Result.KotlinClass(kotlinClass, null)
            }
        }
        return null
    }

    override fun onItemClick(v: View?, position: Int, item: Any?) {
        val post = item as PostItem?
        if (v == null || post == null) return
        val id = v.id
        // Clicks coming from the report views are ignored here.
        if (id == R.id.reportLayout || id == R.id.imageViewReport) return

        // A missing tag, or one of another type, is handled like an in-app link.
        val linkInfo = v.tag as? LinkInfo
        val homeEntry = (owner as HomeEntryFragment)
        // The post timestamp is logged as item_id by the web-view and report events, while the
        // browser event logs post.id.
        val parameterPostId = post.timestamp
        if (linkInfo != null && linkInfo.type != LinkBehavior.InApp) {
            val linkUrl = linkInfo.url
            if (linkInfo.type == LinkBehavior.SystemBrowser) {
                // For a multi-article post, the clicked position picks the article and an
                // out-of-range position gives null; a single-article post uses its first article.
                val urls: List<PostUrl>? = when (post) {
                    is ArticlesPost -> {
                        if (post.articles.size > position) {
                            (post.articles[position] as Article).urls
                        } else {
                            null
                        }
                    }
                    is ArticlePost -> post.firstArticle.urls
                    else -> null
                }
                // The label of the first URL entry matching the clicked URL becomes item_variant,
                // which is left out when nothing matches.
                val urlTitle = urls?.firstOrNull { it.url == linkUrl }?.label
                val analytics = Firebase.analytics
                val bundle = Bundle()
                val itemBundle = Bundle()
                itemBundle.putString("item_id", post.id)
                itemBundle.putString("item_name", linkUrl)
                itemBundle.putString("item_category", "post_url")
                if (urlTitle != null) {
                    itemBundle.putString("item_variant", urlTitle)
                }
                // Analytics expects the item details as an array of Bundles under "items".
                bundle.putParcelableArray("items", arrayOf(itemBundle))
                analytics.logEvent("view_item", bundle)
                val context = homeEntry.requireContext()
                context.openUrl(linkUrl)
                return
            }
            if (linkInfo.type == LinkBehavior.NestedWebView) {
                val options = navOptions {
                    // Single-top keeps repeated clicks from stacking copies of the web view on the
                    // back stack.
                    launchSingleTop = true
                }
                val articleTitle = when (post) {
                    is ArticlesPost -> {
                        if (post.articles.size > position) {
                            (post.articles[position] as Article).title
                        } else {
                            null
                        }
                    }
                    is ArticlePost -> post.firstArticle.title
                    else -> null
                }
                // The event is logged only when a title is found; navigation happens either way.
                if (articleTitle != null) {
                    val analytics = Firebase.analytics
                    val bundle = Bundle()
                    val itemBundle = Bundle()
                    itemBundle.putString("item_id", parameterPostId.toString())
                    itemBundle.putString("item_name", articleTitle)
                    itemBundle.putString("item_category", "post_detail")
                    itemBundle.putString("item_variant", "post")
                    bundle.putParcelableArray("items", arrayOf(itemBundle))
                    analytics.logEvent("view_item", bundle)
                }
                homeEntry.findNavController()
                    .navigate(HomeEntryToNestedWebViewDirections(linkUrl), options)
                return
            }
            // Any other non-InApp link type does nothing.
            return
        }
        // Without a link, or with an in-app link: open the built-in image gallery or the report
        if (post is ArticlePost) {
            // Only multi-image posts open the gallery at the clicked position; other formats start
            // at the first image.
            val imageIndex = if (post.postType != PostType.MultiImage) 0 else position
            val controller = homeEntry.findNavController()
            val galleryPacket = NavigationHelper.buildGalleryPacket(
                GeneralPost(post.id, post.name, post.icon, post.timestamp, post.format, post.contents as List<Article>),
                imageIndex
            )
            controller.navigate(HomeEntryToImageGalleryDirections(galleryPacket))
            return
        }
        // Only a UsageReportPost reaches this branch; other post types end the click with no
        // action.
        if (post !is ArticlesPost && post !is FeeReportPost && post is UsageReportPost) {
            val analytics = Firebase.analytics
            val bundle = Bundle()
            val itemBundle = Bundle()
            itemBundle.putString("item_id", parameterPostId.toString())
            itemBundle.putString("item_name", post.usageReport.title)
            itemBundle.putString("item_category", "post_detail")
            itemBundle.putString("item_variant", "report")
            bundle.putParcelableArray("items", arrayOf(itemBundle))
            analytics.logEvent("view_item", bundle)
            val controller = homeEntry.findNavController()
            // The post is converted to a UsageReport, which travels in the navigation arguments.
            val report = post.toUsageReport()
            controller.navigate(HomeEntryToSolreVioDirections(report))
            return
        }
    }
}
