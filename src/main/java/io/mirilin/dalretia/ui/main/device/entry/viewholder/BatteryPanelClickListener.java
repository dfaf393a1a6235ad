/*
 * Handles a click on a BatteryViewHolder tab by switching the holder's content to REMAIN or POWER,
 * then logging that choice under the accessory's UUID. The int fixed at construction decides which
 * tab a given listener opens.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class BatteryPanelClickListener implements View.OnClickListener {

    public final BatteryViewHolder host;
    public final AccessoryInfo accessory;
    public final int state;

    /**
     * accessory may be null. onClick then still switches the tab but logs nothing.
     */
    public BatteryPanelClickListener(BatteryViewHolder host, AccessoryInfo accessory, int state) {
        this.host = host;
        this.accessory = accessory;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        AccessoryInfo item = accessory;
        BatteryViewHolder holderHost = host;
        // Only 0 is tested, so 1, -1 or any other value takes the POWER branch.
        switch (state) {
            case 0:
                holderHost.switchContentView(BatteryCacheData.SelectedTab.REMAIN);
                // The tab switch happens before this check, so a missing accessory or UUID skips
                // only the analytics event.
                if (item != null && item.getUuid() != null) {
                    Analytics.logContentSelect(item.getUuid(), "battery_remain");
                }
                return;
            default:
                holderHost.switchContentView(BatteryCacheData.SelectedTab.POWER);
                if (item != null && item.getUuid() != null) {
                    Analytics.logContentSelect(item.getUuid(), "battery_power");
                }
        }
    }
}
