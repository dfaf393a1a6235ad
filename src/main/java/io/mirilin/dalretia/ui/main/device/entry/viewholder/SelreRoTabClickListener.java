/*
 * Handles a click on one of two SelreRo card tabs: it switches the view holder's content view,
 * then logs a content-select analytics event when the accessory has a uuid.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class SelreRoTabClickListener implements View.OnClickListener {
    /**
     * 0 selects the REMAIN tab; any other value selects POWER.
     */
    public final int tabIndex;
    public final AccessoryInfo accessoryInfo;
    public final SelreRoViewHolder viewHolder;

    public SelreRoTabClickListener(SelreRoViewHolder selreRoViewHolder, AccessoryInfo accessoryInfo, int tabIndex) {
        this.tabIndex = tabIndex;
        this.viewHolder = selreRoViewHolder;
        this.accessoryInfo = accessoryInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0:
                this.viewHolder.switchContentView(SelreRoCacheData.SelectedTab.REMAIN);
                // Logging is skipped when accessoryInfo or its uuid is null, but the content view
                // has already switched.
                if (!(this.accessoryInfo == null || this.accessoryInfo.getUuid() == null)) {
                    Analytics.INSTANCE.logContentSelect(this.accessoryInfo.getUuid(), "selrero_remain");
                }
                return;
            default:
                // Default branch: tabIndex 1 or 3 both end up here, select POWER and log
                // selrero_power.
                this.viewHolder.switchContentView(SelreRoCacheData.SelectedTab.POWER);
                if (!(this.accessoryInfo == null || this.accessoryInfo.getUuid() == null)) {
                    Analytics.INSTANCE.logContentSelect(this.accessoryInfo.getUuid(), "selrero_power");
                }
                return;
        }
    }
}
