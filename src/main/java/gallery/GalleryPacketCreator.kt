/*
 * Rebuilds a GalleryPacket from a Parcel, reading a string list and then an int in the order they
 * were written; a null list becomes empty.
 */
package gallery

import android.os.Parcel
import android.os.Parcelable

import io.mirilin.dalretia.ui.gallery.GalleryPacket

import util.ListUtils

class GalleryPacketCreator : Parcelable.Creator<GalleryPacket?> {
    override fun createFromParcel(parcel: Parcel): GalleryPacket? {
        return GalleryPacket(
            parcel.createStringArrayList()?.let { ListUtils.toList(it) } ?: emptyList(),
            parcel.readInt(),
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<GalleryPacket>(size)
}
