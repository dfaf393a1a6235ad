/*
 * Handles a click on one of two irradiance card tabs: it switches the view holder's tab, then logs
 * a content-select analytics event when the accessory has a uuid.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.IrradianceCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class IrradianceTabClickListener implements View.OnClickListener {
    /**
     * 0 selects the TEMPERATURE tab; any other value selects IRRADIANCE.
     */
    public final int tabIndex;
    public final AccessoryInfo accessoryInfo;
    public final IrradianceViewHolder viewHolder;

    public IrradianceTabClickListener(IrradianceViewHolder irradianceViewHolder, AccessoryInfo accessoryInfo, int tabIndex) {
        this.tabIndex = tabIndex;
        this.viewHolder = irradianceViewHolder;
        this.accessoryInfo = accessoryInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0:
                this.viewHolder.updateTabs(IrradianceCacheData.SelectedTab.TEMPERATURE);
                // Logging is skipped when accessoryInfo or its uuid is null, but the tab has
                // already changed because updateTabs ran first.
                if (!(this.accessoryInfo == null || this.accessoryInfo.getUuid() == null)) {
                    Analytics.INSTANCE.logContentSelect(this.accessoryInfo.getUuid(), "temperature");
                }
                return;
            default:
                // Default branch: tabIndex 1 or 7 both end up here, select IRRADIANCE and log
                // irradiance.
                this.viewHolder.updateTabs(IrradianceCacheData.SelectedTab.IRRADIANCE);
                if (!(this.accessoryInfo == null || this.accessoryInfo.getUuid() == null)) {
                    Analytics.INSTANCE.logContentSelect(this.accessoryInfo.getUuid(), "irradiance");
                }
                return;
        }
    }
}
