/*
 * View holder for PwdChannelAddItem rows. bind casts the item, so other item types throw
 * ClassCastException, and it makes this holder the row's click listener.
 */
package app.ui.bratelin2;

import app.cam.list.BaseViewHolder;
import app.grid.ListItem;

import android.view.View;

import ui.bratelin.model.PwdChannelAddItem;

public final class NonSwipeableViewHolder extends BaseViewHolder {
    public NonSwipeableViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ListItem listItem) {
        PwdChannelAddItem item = (PwdChannelAddItem) listItem;
        this.itemView.setOnClickListener(this);
    }
}
