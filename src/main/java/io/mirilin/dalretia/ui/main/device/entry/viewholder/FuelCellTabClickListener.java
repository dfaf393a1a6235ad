/*
 * Handles a click on one of two fuel cell card tabs: it switches the view holder's tab, then logs
 * a content-select analytics event when the accessory has a uuid.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.FuelCellCardCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class FuelCellTabClickListener implements View.OnClickListener {
    /**
     * 0 selects the NOW tab; any other value selects TODAY.
     */
    public final int tabIndex;
    public final AccessoryInfo accessoryInfo;
    public final FuelCellViewHolder viewHolder;

    public FuelCellTabClickListener(FuelCellViewHolder fuelCellViewHolder, AccessoryInfo accessoryInfo, int tabIndex) {
        this.tabIndex = tabIndex;
        this.viewHolder = fuelCellViewHolder;
        this.accessoryInfo = accessoryInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0:
                this.viewHolder.updateTabs(FuelCellCardCacheData.SelectedTab.NOW);
                // Logging is skipped when accessoryInfo or its uuid is null, but the tab has
                // already changed because updateTabs ran first.
                if (!(this.accessoryInfo == null || this.accessoryInfo.getUuid() == null)) {
                    Analytics.INSTANCE.logContentSelect(this.accessoryInfo.getUuid(), "fuel_now");
                }
                return;
            default:
                // Default branch: tabIndex 1 or 5 both end up here, select TODAY and log
                // fuel_today.
                this.viewHolder.updateTabs(FuelCellCardCacheData.SelectedTab.TODAY);
                if (!(this.accessoryInfo == null || this.accessoryInfo.getUuid() == null)) {
                    Analytics.INSTANCE.logContentSelect(this.accessoryInfo.getUuid(), "fuel_today");
                }
                return;
        }
    }
}
