/*
 * Handles a tap on a solar power card tab. Action 0 calls the holder's switchTab with CURRENT and
 * logs "pv_now"; any other action switches to TODAY and logs "pv_today". Logging happens only when
 * both the accessory and its UUID are non-null.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

public final class SolarPowerTabClickListener implements View.OnClickListener {
    public final int action;
    public final SolarPowerViewHolder holder;
    public final io.mirilin.dalretia.storage.db.data.AccessoryInfo accessory;

    public SolarPowerTabClickListener(SolarPowerViewHolder holder, io.mirilin.dalretia.storage.db.data.AccessoryInfo accessory, int action) {
        this.action = action;
        this.holder = holder;
        this.accessory = accessory;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Switch the card content on the holder's coroutine scope
                holder.switchTab(io.mirilin.dalretia.storage.cache.data.SolarPowerCardCacheData.SelectedTab.CURRENT);
                // Checked after switchTab, so a missing accessory or UUID still lets the tab
                // change and only drops the analytics event.
                if (accessory != null && accessory.getUuid() != null) {
                    app.analytics.Analytics.logContentSelect(accessory.getUuid(), "pv_now");
                }
                break;
            default:
                holder.switchTab(io.mirilin.dalretia.storage.cache.data.SolarPowerCardCacheData.SelectedTab.TODAY);
                if (accessory != null && accessory.getUuid() != null) {
                    app.analytics.Analytics.logContentSelect(accessory.getUuid(), "pv_today");
                }
                break;
        }
    }
}
