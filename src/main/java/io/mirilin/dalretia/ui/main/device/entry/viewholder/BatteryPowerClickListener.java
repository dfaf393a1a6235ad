/*
 * Lets a BatteryDallezaViewHolder change tab through switchTab, unlike the other battery listeners
 * here, which call switchContentView. Each click also sends an analytics event named for the
 * chosen tab, keyed by the accessory's UUID.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

/**
 * Tab handler for BatteryDallezaViewHolder. Route 0 opens REMAIN, and any other route opens
 * POWER.
 */
public final class BatteryPowerClickListener implements View.OnClickListener {

    public final BatteryDallezaViewHolder host;
    public final AccessoryInfo accessory;
    public final int route;

    /**
     * route is final, so a listener always opens the same tab. A view meant to open the other tab
     * needs its own instance.
     */
    public BatteryPowerClickListener(BatteryDallezaViewHolder host, AccessoryInfo accessory, int route) {
        this.host = host;
        this.accessory = accessory;
        this.route = route;
    }

    @Override
    public void onClick(View view) {
        AccessoryInfo item = accessory;
        BatteryDallezaViewHolder holderHost = host;
        // Example: with route 1, the default branch calls switchTab(POWER) and then logs
        // "battery_power" if a UUID is present.
        switch (route) {
            case 0:
                holderHost.switchTab(BatteryCacheData.SelectedTab.REMAIN);
                // Logging needs both a non-null accessory and a non-null UUID. Without them, the
                // tab still changes but no event is recorded.
                if (item != null && item.getUuid() != null) {
                    Analytics.logContentSelect(item.getUuid(), "battery_remain");
                }
                return;
            default:
                holderHost.switchTab(BatteryCacheData.SelectedTab.POWER);
                if (item != null && item.getUuid() != null) {
                    Analytics.logContentSelect(item.getUuid(), "battery_power");
                }
        }
    }
}
