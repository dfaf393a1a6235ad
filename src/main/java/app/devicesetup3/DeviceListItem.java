/*
 * Abstract row of the device list holding an id, an ItemType from DeviceTypeAdapter and a
 * position, each public final and set once by the constructor; SectionItem, for one, always passes
 * SECTION.
 */
package app.devicesetup3;

import app.grid.ListItem;

import io.mirilin.dalretia.ui.devicesetup.general.DeviceTypeAdapter;

/**
 * Base class of the device list items.
 */
public abstract class DeviceListItem implements ListItem {

    public DeviceListItem(final int itemId, final DeviceTypeAdapter.DeviceDataType.ItemType itemType, final int position) {
        super();
        this.itemId = itemId;
        this.itemType = itemType;
        this.position = position;
    }

    public final int position;
    public final DeviceTypeAdapter.DeviceDataType.ItemType itemType;
    public final int itemId;
}
