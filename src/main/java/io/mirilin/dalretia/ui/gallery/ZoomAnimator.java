/*
 * Animates a zoom on a TouchImageView over a fixed duration while moving the chosen focus point
 * toward the view centre. The constructor records the start scale and converts the touch focus
 * into image coordinates. It also notes where that point sits on screen now and sets the view
 * centre as its end position. Each run() scales the image relative to its current scale, then
 * shifts the matrix so the focus point lands on that frame's target position. It reposts itself
 * until the interpolation reaches 1 and then resets the view state to None.
 */
package io.mirilin.dalretia.ui.gallery;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util.AppUtils;

public final class ZoomAnimator implements Runnable {

    public final float startScale;
    public final float targetScale;
    public final float focusX;
    public final float focusY;
    public final boolean stretchImageToSuper;
    public final PointF startPoint;
    public final PointF endPoint;
    public final AccelerateDecelerateInterpolator interpolator;
    public final long startTime;
    public final TouchImageView imageView;

    public ZoomAnimator(final TouchImageView imageView, final float targetScale, final float focusX, final float focusY, final boolean stretchImageToSuper) {
        this.imageView = imageView;

        this.targetScale = targetScale;
        this.stretchImageToSuper = stretchImageToSuper;
        this.interpolator = new AccelerateDecelerateInterpolator();

        this.imageView.setState(TouchImageView.State.AnimateZoom);

        this.startTime = System.currentTimeMillis();
        this.startScale = this.imageView.getNormalizedScale();

        // The focus is stored in image coordinates, so the same image point can be followed while
        // the scale changes.
        final PointF pointF = this.imageView.viewToImagePoint(focusX, focusY, false);
        this.focusX = pointF.x;
        this.focusY = pointF.y;

        this.startPoint = TouchImageView.imageToViewPoint(this.imageView, this.focusX, this.focusY);
        this.endPoint = new PointF(this.imageView.getViewWidth() / 2.0f, this.imageView.getViewHeight() / 2.0f);
    }

    @Override
    public final void run() {
        // The zoom animation runs for 500 ms.
        float elapsed = Math.min(1.0f, (System.currentTimeMillis() - this.startTime) / 500.0f);
        float interpolation = this.interpolator.getInterpolation(elapsed);
        float scale = AppUtils.scaleAndOffset(this.targetScale, this.startScale, interpolation, this.startScale);
        // scaleImage takes a factor relative to the current scale. For example, a current scale of
        // 2 and a desired scale of 3 pass 1.5.
        this.imageView.scaleImage(scale / this.imageView.getNormalizedScale(), focusX, focusY, this.stretchImageToSuper);
        float targetX = AppUtils.scaleAndOffset(this.endPoint.x, this.startPoint.x, interpolation, this.startPoint.x);
        float targetY = AppUtils.scaleAndOffset(this.endPoint.y, this.startPoint.y, interpolation, this.startPoint.y);
        // The focus position is read again after scaling, so the translation corrects where
        // scaling actually moved that point.
        final PointF focusOnView = TouchImageView.imageToViewPoint(this.imageView, this.focusX, this.focusY);
        this.imageView.getMyMatrix().postTranslate(targetX - focusOnView.x, targetY - focusOnView.y);
        this.imageView.fixScaleTranslation();
        this.imageView.setImageMatrix(this.imageView.getMyMatrix());
        this.imageView.getTouchImageViewListener();
        // The animation ends on the frame where the interpolator returns 1, which happens once the
        // input clamps to 1.
        if (interpolation < 1.0f) {
            this.imageView.postOnAnimation(this);
        } else {
            this.imageView.setState(TouchImageView.State.None);
        }
    }
}
