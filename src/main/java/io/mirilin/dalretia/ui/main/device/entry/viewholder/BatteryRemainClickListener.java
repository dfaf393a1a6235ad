/*
 * Click listener for a BatteryDallezaPlusViewHolder. It calls switchContentView with REMAIN when
 * action is 0 and with POWER otherwise, then logs "battery_remain" or "battery_power" against the
 * accessory's UUID. Both the holder and the accessory are captured when the listener is built.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class BatteryRemainClickListener implements View.OnClickListener {

    public final BatteryDallezaPlusViewHolder presenter;
    public final AccessoryInfo accessory;
    public final int action;

    /**
     * presenter is used without a null check in onClick, so it must be set. accessory may be null.
     */
    public BatteryRemainClickListener(BatteryDallezaPlusViewHolder presenter, AccessoryInfo accessory, int action) {
        this.presenter = presenter;
        this.accessory = accessory;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AccessoryInfo cachedAccessory = accessory;
        BatteryDallezaPlusViewHolder cachedPresenter = presenter;
        // Any action other than 0, such as 1 or 5, falls through to default and selects POWER.
        switch (action) {
            case 0:
                cachedPresenter.switchContentView(BatteryCacheData.SelectedTab.REMAIN);
                // The view switch above runs whether or not this guard passes. Only the analytics
                // call depends on an accessory and UUID being present.
                if (cachedAccessory != null && cachedAccessory.getUuid() != null) {
                    Analytics.logContentSelect(cachedAccessory.getUuid(), "battery_remain");
                }
                return;
            default:
                // Same guard as the REMAIN branch, with the POWER event name.
                cachedPresenter.switchContentView(BatteryCacheData.SelectedTab.POWER);
                if (cachedAccessory != null && cachedAccessory.getUuid() != null) {
                    Analytics.logContentSelect(cachedAccessory.getUuid(), "battery_power");
                }
                return;
        }
    }
}
