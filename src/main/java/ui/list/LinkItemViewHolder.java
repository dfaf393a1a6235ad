/*
 * Binds an AirConItemData row. The item view takes clicks through this holder, the name goes into
 * itemName, and a link icon appears only when links are enabled and the item has a non-empty
 * description.
 */
package ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import app.grid.ClickableViewHolder;
import app.grid.ListItem;
import items.AirConItemData;
import app.ui.click.ClickDispatcher;

import io.mirilin.dalretia.R;

public final class LinkItemViewHolder extends ClickableViewHolder {
    public final boolean linkEnabled;

    public Function1 presenter;

    public LinkItemViewHolder(View itemView, boolean linkEnabled) {
        super(itemView, 0);
        this.linkEnabled = linkEnabled;
    }

    @Override
    public final void bind(ListItem listItem) {
        // A null item passes the cast and leaves both the name and the link empty, while any item
        // that is not AirConItemData throws ClassCastException.
        AirConItemData data = (AirConItemData) listItem;
        itemView.setOnClickListener(this);

        TextView nameView = itemView.findViewById(R.id.itemName);
        if (nameView != null) {
            nameView.setText(data != null ? data.getName() : null);
        }

        final String url = (data != null) ? data.getDescription() : null;
        ImageView ivLinkIcon = itemView.findViewById(R.id.itemLinkImage);
        if (ivLinkIcon != null) {
            // Hiding the icon also clears its listener, so a listener set by an earlier bind of
            // this same view cannot fire for an item without a link.
            if (url == null || url.length() == 0 || !linkEnabled) {
                ivLinkIcon.setVisibility(View.GONE);
                ivLinkIcon.setOnClickListener(null);
            } else {
                ivLinkIcon.setVisibility(View.VISIBLE);
                // The description string is handed to ClickDispatcher as the link to follow.
                ivLinkIcon.setOnClickListener(new ClickDispatcher(18, this, url));
            }
        }
    }
}
