/*
 * Holds one post image for a grid list as a preview URL and an original content URL, with equality
 * and hashing over both strings.
 */
package items

import app.grid.ListItem

class PostImageItemData(val previewImageUrl: String, val originalContentUrl: String) : ListItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostImageItemData) return false
        if (previewImageUrl != other.previewImageUrl) return false
        if (originalContentUrl != other.originalContentUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = previewImageUrl.hashCode()
        // Field order matters: swapping the two URLs gives a different hash, just as equals
        // compares each URL only with its counterpart.
        result = 31 * result + originalContentUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostImageViewHolderData(previewImageUrl=$previewImageUrl, originalContentUrl=$originalContentUrl)"
    }
}
