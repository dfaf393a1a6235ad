/*
 * Binds a LatestEvent list item to a NotificationItemView, installing a new action handler on
 * every bind.
 */
package app.ui.widgets;

import app.grid.ClickableViewHolder;
import app.grid.ListItem;
import app.ui.callbacks2.UiActionHandler;

import io.mirilin.dalretia.storage.db.data.collection.LatestEvent;
import io.mirilin.dalretia.ui.main.home.entry.component.NotificationItemView;

public final class NotificationItemViewHolder
        extends ClickableViewHolder {
    public final NotificationItemView view;

    public NotificationItemViewHolder(NotificationItemView itemView) {
        super(itemView, 0);
        this.view = itemView;
    }

    @Override
    public final void bind(ListItem item) {
        // The cast throws for a non-null item that is not a LatestEvent, while a null item passes
        // and skips setData, leaving the view's data untouched here.
        var latestEvent = (LatestEvent) item;
        view.setActionHandler(new UiActionHandler(this, 9));
        if (latestEvent != null) {
            view.setData(latestEvent);
        }
    }
}
