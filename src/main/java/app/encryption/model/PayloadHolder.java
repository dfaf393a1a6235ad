package app.encryption.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.coroutines.Continuation;

/**
 * Holds one callback reference fixed at construction.
 */
public final class PayloadHolder implements Target {
    public final Continuation<? super Bitmap> payload;

    public PayloadHolder(Continuation<? super Bitmap> payload) {
        this.payload = payload;
    }

    // Picasso target for a suspended image load: the loaded bitmap, or null on failure, resumes
    // the waiting coroutine once.
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        payload.resumeWith(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        payload.resumeWith(null);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

}
