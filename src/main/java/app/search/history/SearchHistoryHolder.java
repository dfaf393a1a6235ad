/*
 * Shows one search-history entry in a list row. bind registers this holder as the row's click
 * listener and puts the entry's keyword into the row's title.
 */
package app.search.history;

import app.geometry.OptionRowView;
import app.grid.ClickableViewHolder;
import app.grid.ListItem;

import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo;

public final class SearchHistoryHolder extends ClickableViewHolder {
    public final OptionRowView view;

    public SearchHistoryHolder(OptionRowView view) {
        super(view, 0);

        this.view = view;
    }

    @Override
    public final void bind(ListItem entity) {
        SearchHistoryInfo info = (SearchHistoryInfo) entity;

        OptionRowView view = this.view;
        // The click listener is set on every bind, even when the entry is null.
        view.setOnClickListener(this);

        // A null entry leaves the title unchanged, so it keeps whatever text it showed before.
        if (info != null) {
            view.getTitle().setText(info.getKeyword());
        }
    }
}
