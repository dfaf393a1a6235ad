/*
 * Holds one article entry for a grid list as a ListItem, comparing and hashing by title,
 * description, URL list, image list and detail URL, so equal content gives equal instances.
 */
package items

import app.grid.ListItem

class ArticleData(val title: String, val description: String, val urls: List<*>?, val images: List<*>?, val detailUrl: String?) : ListItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleData) return false
        if (title != other.title) return false
        if (description != other.description) return false
        // Lists compare with their own equals, which is element by element for standard lists, and
        // null equals only null.
        if (urls != other.urls) return false
        if (images != other.images) return false
        if (detailUrl != other.detailUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (detailUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArticleViewHolderData(title=$title, description=$description, urls=$urls, images=$images, detailUrl=$detailUrl)"
    }
}
