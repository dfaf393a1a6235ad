/*
 * Abstract clickable view holder that only passes its item view to the base.
 */
package app.service.list2;

import android.view.View;

import app.grid.ClickableViewHolder;

public abstract class DetailViewHolderBase extends ClickableViewHolder {
    public DetailViewHolderBase(View view) {
        super(view);
    }
}
