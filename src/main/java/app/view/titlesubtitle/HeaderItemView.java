/*
 * A ConstraintLayout that, in its constructor, inflates layout_header_item_view into itself and
 * sets match-parent width with wrap-content height. It keeps the title and tv_subtitle TextViews
 * for callers. As a ViewProvider it returns itself.
 */
package app.view.titlesubtitle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.mirilin.dalretia.R;

public final class HeaderItemView
        extends ConstraintLayout
        implements ViewProvider {

    public final TextView title;

    public final TextView subtitle;

    public HeaderItemView(Context context) {

        super(context, null);

        this.setLayoutParams(
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        // Passing true attaches the inflated children to this view, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(context)
                .inflate(
                        R.layout.layout_header_item_view,
                        this,
                        true
                );

        this.title =
                (TextView) this.findViewById(R.id.title);

        // findViewById returns null if the layout lacks this id, leaving the field null.
        this.subtitle =
                (TextView) this.findViewById(R.id.tv_subtitle);
    }

    public final TextView getTitle() {

        return this.title;
    }

    public final TextView getSubtitle() {

        return this.subtitle;
    }

    @Override
    public HeaderItemView getView() {

        return this;
    }

}
