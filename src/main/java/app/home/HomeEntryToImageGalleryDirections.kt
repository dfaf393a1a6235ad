/*
 * Describes the navigation action from the home entry to the image gallery, passing one nullable
 * GalleryPacket under the key "galleryPacket". Parcelable storage is preferred over Serializable,
 * and a class that is neither throws when arguments is read. Equality and hash follow the packet's
 * own equals and hashCode; a null packet hashes to 0 and equals only another null packet.
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.gallery.GalleryPacket
import java.io.Serializable

class HomeEntryToImageGalleryDirections(val galleryPacket: GalleryPacket?) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The decision depends on the declared class, not the runtime value, so a null packet
            // takes the same path.
            if (Parcelable::class.java.isAssignableFrom(GalleryPacket::class.java)) {
                result.putParcelable("galleryPacket", this.galleryPacket)
            } else {
                if (!Serializable::class.java.isAssignableFrom(GalleryPacket::class.java)) {
                    throw UnsupportedOperationException(
                        GalleryPacket::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("galleryPacket", this.galleryPacket as Serializable?)
            }

            return result
        }

    override val actionId: Int
        get() = R.id.action_homeEntry_to_imageGalleryActivity

    override fun hashCode(): Int {
        val result = if (galleryPacket != null) galleryPacket.hashCode() else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        val actKotlin: HomeEntryToImageGalleryDirections =
            other as HomeEntryToImageGalleryDirections
        // Two directions with null packets are equal; null versus non-null is not.
        if (if (galleryPacket != null) galleryPacket != actKotlin.galleryPacket else actKotlin.galleryPacket != null) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "ActionHomeEntryToImageGalleryActivity(galleryPacket=" + galleryPacket + ")"
    }
}
