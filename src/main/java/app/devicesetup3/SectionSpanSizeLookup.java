/*
 * Gives section rows a span of 2 and every other row a span of 1, reading the row type from the
 * adapter at that position.
 */
package app.devicesetup3;

import app.grid.SpanSizeProvider;
import app.screens.ListAdapterBase;
import io.mirilin.dalretia.ui.devicesetup.general.DeviceTypeAdapter;

public final class SectionSpanSizeLookup extends SpanSizeProvider {
    @Override
    public final int computeSpanSize(ListAdapterBase adapter, int position) {
        // The cast fails unless the adapter passed in is a DeviceListAdapter.
        int itemViewType = ((DeviceListAdapter) adapter).getItemViewType(position);
        return (itemViewType == DeviceTypeAdapter.DeviceDataType.ItemType.SECTION.ordinal()) ? 2 : 1;
    }

    public SectionSpanSizeLookup(ListAdapterBase listAdapterBase) {
        super(listAdapterBase);
    }
}
