/*
 * Forwards each frame of a float-valued animation to a FadeTarget. The kind fixed at construction
 * picks how: kinds 1 and 2 pass the animated value to the target's applyFraction, while kind 0 and
 * any other kind write it as the alpha of each of the target's three views that is not null. No
 * state is kept between frames, so each update reads the current value afresh from the animator.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Kinds 1 and 2 behave alike, as do 0 and every value not listed in the switch.
     */
    public final int kind;
    public final FadeTarget target;

    public FadeUpdateListener(FadeTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        FadeTarget assistedInject;
        switch (this.kind) {
            case 0:
                assistedInject = this.target;
                // getClass() throws NullPointerException on a null target, so the frame fails here
                // before any view changes.
                assistedInject.getClass();
                // The animator must yield Float values; an int-valued animator makes this cast
                // throw ClassCastException.
                float floatValueInt = ((Float) animator.getAnimatedValue());
                View viewFloat = assistedInject.firstView;
                // Each view is optional: for an animated value of 0.25, every non-null view gets
                // alpha 0.25 and null ones are skipped.
                if (viewFloat != null) {
                    viewFloat.setAlpha(floatValueInt);
                }
                viewFloat = assistedInject.secondView;
                if (viewFloat != null) {
                    viewFloat.setAlpha(floatValueInt);
                }
                viewFloat = assistedInject.thirdView;
                if (viewFloat != null) {
                    viewFloat.setAlpha(floatValueInt);
                }
                break;
            case 1:
                assistedInject = this.target;
                assistedInject.getClass();
                float fraction = ((Float) animator.getAnimatedValue());
                assistedInject.applyFraction(fraction);
                break;
            case 2:
                assistedInject = this.target;
                assistedInject.getClass();
                float fractionInt = ((Float) animator.getAnimatedValue());
                assistedInject.applyFraction(fractionInt);
                break;
            default:
                assistedInject = this.target;
                assistedInject.getClass();
                float floatValue = ((Float) animator.getAnimatedValue());
                View view = assistedInject.firstView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                view = assistedInject.secondView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                view = assistedInject.thirdView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                break;
        }
    }
}
