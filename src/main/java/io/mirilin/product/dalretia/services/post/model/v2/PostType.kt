/*
 * Lists post types by integer code; fromRaw throws NoSuchElementException for any code outside 1
 * to 5.
 */
package io.mirilin.product.dalretia.services.post.model.v2

enum class PostType(val raw: Int) {
    MultiImage(1),
    SingleImage(2),
    MultiArticle(3),
    FeeReport(4),
    UsageReport(5);

    companion object {
        fun fromRaw(raw: Int) = PostType.values().first { it.raw == raw }
    }
}
