/*
 * ConstraintLayout subclass with only the two-argument constructor used for XML inflation, adding
 * no behaviour of its own.
 */
package app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SecondConstraintContainer extends ConstraintLayout {
    public SecondConstraintContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
