/*
 * ConstraintLayout subclass with only the two-argument constructor used for XML inflation, adding
 * no behaviour.
 */
package app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintContainer extends ConstraintLayout {
    public ConstraintContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
