/*
 * Parcelable list of image URLs plus the page index the gallery opens at.
 */
package io.mirilin.dalretia.ui.gallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryPacket(

    val imageUrls: List<String>,

    val defaultPosition: Int
): Parcelable
