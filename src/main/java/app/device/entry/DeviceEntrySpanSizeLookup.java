/*
 * Supplies grid span sizes for the device entry list by asking the adapter for each position's
 * view type.
 */
package app.device.entry;

import app.grid.SpanSizeProvider;
import app.screens.ListAdapterBase;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceEntryAdapter;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public final class DeviceEntrySpanSizeLookup extends SpanSizeProvider {

    public DeviceEntrySpanSizeLookup(ListAdapterBase adapter) {
        super(adapter);
    }

    // The KP-GWBP-A storage battery item spans two columns; all others span one.
    @Override
    public final int computeSpanSize(ListAdapterBase adapter, int position) {

        // Works only if the adapter is a DeviceEntryAdapter whose view types are NDDeviceModel
        // ordinals. Any other view type, including values outside that enum, falls through to 1.
        if (((DeviceEntryAdapter)adapter).getItemViewType(position) ==
                NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal()) {
            return 2;
        }
        return 1;

    }
}
