/*
 * Handles a click on one of two HV smart meter card tabs by telling the view holder which tab to
 * select.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import io.mirilin.dalretia.storage.cache.data.HVSmartMeterCardCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class HVSmartMeterTabClickListener implements View.OnClickListener {
    /**
     * 0 selects DEMAND; any other value selects TODAY.
     */
    public final int tabIndex;
    public final AccessoryInfo accessoryInfo;
    public final HvSmartMeterViewHolder viewHolder;

    /**
     * tabIndex is fixed at construction, so a given listener always selects the same tab.
     */
    public HVSmartMeterTabClickListener(HvSmartMeterViewHolder hvSmartMeterViewHolder, AccessoryInfo accessoryInfo, int tabIndex) {
        this.tabIndex = tabIndex;
        this.viewHolder = hvSmartMeterViewHolder;
        this.accessoryInfo = accessoryInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0:
                // selectTab runs before the accessoryInfo check, so the tab changes even when
                // accessoryInfo is null.
                this.viewHolder.selectTab(HVSmartMeterCardCacheData.SelectedTab.DEMAND);
                if (this.accessoryInfo != null) {
                    this.accessoryInfo.getUuid();
                    return;
                }
                return;
            default:
                // Default branch: any tabIndex other than 0, for example 1, lands here and selects
                // TODAY.
                this.viewHolder.selectTab(HVSmartMeterCardCacheData.SelectedTab.TODAY);
                if (this.accessoryInfo != null) {
                    this.accessoryInfo.getUuid();
                    return;
                }
                return;
        }
    }
}
