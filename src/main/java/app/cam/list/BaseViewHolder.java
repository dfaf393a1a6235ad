package app.cam.list;

import android.view.View;

import app.grid.ClickableViewHolder;
import app.grid.ListItem;

/**
 * Holder for NamedValue rows; any other ListItem passed to bind throws ClassCastException.
 */
public abstract class BaseViewHolder extends ClickableViewHolder {
    public BaseViewHolder(View view) {
        super(view, 0);
    }

    @Override
    public void bind(final ListItem item) {
        NamedValue option = (NamedValue) item;
        bindItem(option);
    }

    // Does nothing by default; subclasses may bind the item here
    public void bindItem(NamedValue item) {}
}
