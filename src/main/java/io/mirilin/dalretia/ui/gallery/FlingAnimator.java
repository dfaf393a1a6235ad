/*
 * Drives a fling on a TouchImageView by stepping an OverScroller once per animation frame. The
 * constructor puts the view into the Fling state and starts the scroller from the matrix's current
 * translation. It also bounds each axis so the image can only slide while it is larger than the
 * view. run() turns each scroller position into a delta on the shared image matrix and reposts
 * itself until the scroller finishes.
 */
package io.mirilin.dalretia.ui.gallery;

import android.widget.OverScroller;

public final class FlingAnimator implements Runnable {

    public OverScroller scroller;
    public int lastX;
    public int lastY;
    public final TouchImageView imageView;

    public FlingAnimator(final TouchImageView imageView, final int velocityX, final int velocityY) {
        this.imageView = imageView;
        this.scroller = new OverScroller(imageView.getContext());
        this.imageView.setState(TouchImageView.State.Fling);
        this.imageView.getMyMatrix().getValues(imageView.matrixValues);
        // Translation components of the image matrix.
        int currX = (int) imageView.matrixValues[2];
        int currY = (int) imageView.matrixValues[5];
        // When the image fits on an axis, min and max both equal the current offset, which locks
        // that axis. For example, a view 1000 wide with an image 1500 wide gives minX = -500 and
        // maxX = 0.
        int minX = currX;
        int maxX = currX;
        if (imageView.getImageWidth() > imageView.getViewWidth()) {
            minX = (int) (imageView.getViewWidth() - imageView.getImageWidth());
            maxX = 0;
        }
        int minY = currY;
        int maxY = currY;
        if (imageView.getImageHeight() > imageView.getViewHeight()) {
            minY = (int) (imageView.getViewHeight() - imageView.getImageHeight());
            maxY = 0;
        }
        if (this.scroller != null) {
            this.scroller.fling(currX, currY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        // lastX and lastY hold the previous scroller position, so run() can apply only the change
        // since the last frame.
        this.lastX = currX;
        this.lastY = currY;
    }

    @Override
    public final void run() {
        this.imageView.getTouchImageViewListener();
        if (this.scroller != null) {
            if (this.scroller.isFinished()) {
                // Clearing the scroller ends the animation, because run() then stops reposting
                // itself.
                this.scroller = null;
                return;
            }
            if (this.scroller.computeScrollOffset()) {
                int newX = this.scroller.getCurrX();
                int newY = this.scroller.getCurrY();
                // The matrix already includes the earlier movement, so only the delta is posted.
                // Posting the absolute position would add the offsets twice.
                int transX = newX - this.lastX;
                int transY = newY - this.lastY;
                this.lastX = newX;
                this.lastY = newY;
                this.imageView.getMyMatrix().postTranslate(transX, transY);
                this.imageView.fixTranslation(null, null);
                this.imageView.setImageMatrix(this.imageView.getMyMatrix());
                // Reposting on the next frame keeps the fling going. If computeScrollOffset
                // returns false, nothing is reposted.
                this.imageView.postOnAnimation(this);
            }
        }
    }
}
