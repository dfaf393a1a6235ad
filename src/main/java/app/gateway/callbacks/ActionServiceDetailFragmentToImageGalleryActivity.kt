/*
 * Describes a navigation action to the image gallery destination that carries an optional
 * GalleryPacket. Each read of arguments builds a new Bundle, storing the packet under the key
 * "galleryPacket".
 */
package app.gateway.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.gallery.GalleryPacket
import java.io.Serializable

data class ActionServiceDetailFragmentToImageGalleryActivity(val galleryPacket: GalleryPacket?) : NavDirections {
    override val actionId: Int get() = R.id.service_to_image_gallery
    override val arguments: Bundle get() = Bundle().apply {
        val clazz = GalleryPacket::class.java
        when {
            // The check tests the GalleryPacket class, not the value. A null packet therefore
            // still takes the Parcelable branch if the class implements it, and is stored as null.
            Parcelable::class.java.isAssignableFrom(clazz) ->
                @Suppress("UNCHECKED_CAST")
                putParcelable("galleryPacket", galleryPacket as Parcelable?)
            Serializable::class.java.isAssignableFrom(clazz) -> @Suppress("UNCHECKED_CAST")
            putSerializable("galleryPacket", galleryPacket as Serializable?)
            else -> throw UnsupportedOperationException("${clazz.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
