package app.devicesetup3;

import android.view.View;

import app.grid.ClickableViewHolder;

/**
 * Base view holder that binds a device list item.
 */
public abstract class DeviceListViewHolder extends ClickableViewHolder {
    public abstract void bind(final DeviceListItem item);

    public final View rootView;

    public DeviceListViewHolder(final View rootView) {
        // The second argument to the superclass is always 0 here; rootView keeps the inflated view
        // for bind().
        super(rootView, 0);
        this.rootView = rootView;
    }

    public static final int VIEW_TYPE = 0;
}
