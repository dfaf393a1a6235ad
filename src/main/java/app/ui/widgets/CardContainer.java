/*
 * CardView subclass with only the two-argument constructor used for XML inflation, adding no
 * behaviour.
 */
package app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public final class CardContainer
            extends CardView {

    public CardContainer(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }
}
