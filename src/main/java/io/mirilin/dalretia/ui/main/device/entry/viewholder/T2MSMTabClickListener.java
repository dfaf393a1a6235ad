/*
 * Handles a tap on a T2MSM card tab. Action 0 switches the holder to USED and logs "pwd_used";
 * every other action switches to SOLD and logs "pwd_sold". The tab change runs synchronously
 * through switchTab, before any logging.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

public final class T2MSMTabClickListener implements View.OnClickListener {
    public final int action;
    public final T2MSMViewHolder holder;
    public final io.mirilin.dalretia.storage.db.data.AccessoryInfo accessory;

    public T2MSMTabClickListener(T2MSMViewHolder holder, io.mirilin.dalretia.storage.db.data.AccessoryInfo accessory, int action) {
        this.action = action;
        this.holder = holder;
        this.accessory = accessory;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                holder.switchTab(io.mirilin.dalretia.storage.cache.data.T2MSMCardCacheData.SelectedTab.USED);
                // Both the accessory and its UUID must be non-null for the event to be logged;
                // otherwise the tab still switches and nothing is logged.
                if (accessory != null && accessory.getUuid() != null) {
                    app.analytics.Analytics.logContentSelect(accessory.getUuid(), "pwd_used");
                }
                break;
            default:
                holder.switchTab(io.mirilin.dalretia.storage.cache.data.T2MSMCardCacheData.SelectedTab.SOLD);
                if (accessory != null && accessory.getUuid() != null) {
                    app.analytics.Analytics.logContentSelect(accessory.getUuid(), "pwd_sold");
                }
                break;
        }
    }
}
