/*
 * Click listener for a PWDBoardViewHolder tab. It switches the holder's content to USED when
 * action is 0 and to SOLD otherwise, then logs "pwd_used" or "pwd_sold" against the accessory's
 * UUID. The holder, the accessory and the action are fixed when the listener is built.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

import app.analytics.Analytics;
import io.mirilin.dalretia.storage.cache.data.PWDBoardCardCacheData;
import io.mirilin.dalretia.storage.db.data.AccessoryInfo;

public final class PwdBoardTabClickListener implements View.OnClickListener {

    public final PWDBoardViewHolder presenter;
    public final AccessoryInfo accessory;
    public final int action;

    /**
     * presenter is used without a null check in onClick. accessory may be null, which only
     * suppresses logging.
     */
    public PwdBoardTabClickListener(PWDBoardViewHolder presenter, AccessoryInfo accessory, int action) {
        this.presenter = presenter;
        this.accessory = accessory;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AccessoryInfo cachedAccessory = accessory;
        PWDBoardViewHolder cachedPresenter = presenter;
        // Only 0 picks USED. For example, action 1 runs the default branch, switching to SOLD and
        // logging "pwd_sold".
        switch (action) {
            case 0:
                cachedPresenter.switchContentView(PWDBoardCardCacheData.SelectedTab.USED);
                // The content switch above has already happened, so a missing accessory or UUID
                // skips only the analytics call.
                if (cachedAccessory != null && cachedAccessory.getUuid() != null) {
                    Analytics.logContentSelect(cachedAccessory.getUuid(), "pwd_used");
                }
                return;
            default:
                // Any non-zero action, including negative values, selects SOLD.
                cachedPresenter.switchContentView(PWDBoardCardCacheData.SelectedTab.SOLD);
                if (cachedAccessory != null && cachedAccessory.getUuid() != null) {
                    Analytics.logContentSelect(cachedAccessory.getUuid(), "pwd_sold");
                }
        }
    }
}
