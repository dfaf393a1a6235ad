/*
 * Describes navigation from the result screen to the image gallery, carrying a nullable
 * GalleryPacket. The arguments getter chooses how to store the packet by checking its class at run
 * time: Parcelable first, then Serializable. If the class is neither, every read of arguments
 * throws UnsupportedOperationException.
 */
package app.hilt.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.gallery.GalleryPacket
import java.io.Serializable

class PostSearchResultToGalleryAction(val galleryPacket: GalleryPacket?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_postSearchResultFragment_to_imageGalleryActivity

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        @SuppressLint("RestrictedApi")
        get() {
            val result = Bundle()
            // The check is on the class, not the value, so a null packet is still stored under
            // "galleryPacket", as a null Parcelable or Serializable.
            if (Parcelable::class.java.isAssignableFrom(GalleryPacket::class.java)) {
                result.putParcelable("galleryPacket", this.galleryPacket as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GalleryPacket::class.java)) {
                result.putSerializable("galleryPacket", this.galleryPacket as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    GalleryPacket::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun hashCode(): Int {
        // A null packet hashes to 0, and such an action equals another only when that action's
        // packet is also null.
        return this.galleryPacket?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSearchResultToGalleryAction) return false
        if (this.galleryPacket != other.galleryPacket) return false
        return true
    }

    override fun toString(): String {
        return "ActionPostSearchResultFragmentToImageGalleryActivity(galleryPacket=" + this.galleryPacket
            .toString() + ")"
    }
}
