/*
 * Carries the gallery fragment's navigation argument and rebuilds it from a Bundle. fromBundle
 * requires the galleryPacket key, and a missing key throws IllegalArgumentException. A key present
 * but mapped to null yields args with a null packet.
 */
package gallery

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import io.mirilin.dalretia.ui.gallery.GalleryPacket

import java.io.Serializable

data class GalleryFragmentArgs(val galleryPacket: GalleryPacket?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be unparcelled
            // with this app's classes.
            bundle.setClassLoader(GalleryFragmentArgs::class.java.classLoader)
            val __galleryPacket : GalleryPacket?
            if (bundle.containsKey("galleryPacket")) {
                if (Parcelable::class.java.isAssignableFrom(GalleryPacket::class.java) ||
                    Serializable::class.java.isAssignableFrom(GalleryPacket::class.java)) {
                    __galleryPacket = bundle.get("galleryPacket") as GalleryPacket?
                } else {
                    throw UnsupportedOperationException(GalleryPacket::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"galleryPacket\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return GalleryFragmentArgs(__galleryPacket)
        }
    }
}
