package io.mirilin.dalretia.ui.gallery

import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import gallery.GalleryImage
import app.encryption.model.PayloadHolder
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun loadItemImage(item: GalleryImage?, pageHolder: GalleryViewHolder) {
    if (item == null) {
        return
    }
    // Suspends until PayloadHolder resumes the continuation. A null bitmap leaves the current
    // image unchanged; a load cancelled by a new bind ends here and sets nothing.
    val bitmap = suspendCancellableCoroutine<Bitmap?> {
        Picasso.get().load(item.imgUrl).into(PayloadHolder(it))
    }
    if (bitmap != null) {
        pageHolder.image.setImageBitmap(bitmap)
    }
}
