package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import android.view.View;

/**
 * Handles a tap on a smart meter card tab. The action code picks the CURRENT or TODAY tab, and a
 * coroutine launched in the holder, which serves as the CoroutineScope, switches the card content
 * to it. When the accessory and its UUID are both non-null, a content-select analytics event is
 * also logged.
 */
public final class SmartMeterTabClickListener implements View.OnClickListener {
    public final int action;
    public final SmartMeterViewHolder holder;
    public final io.mirilin.dalretia.storage.db.data.AccessoryInfo accessory;

    public SmartMeterTabClickListener(SmartMeterViewHolder holder, io.mirilin.dalretia.storage.db.data.AccessoryInfo accessory, int action) {
        this.action = action;
        this.holder = holder;
        this.accessory = accessory;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 selects CURRENT; any other value selects TODAY.
        switch (action) {
            case 0:
                // Switch the card content on the holder's coroutine scope
                kotlinx.coroutines.BuildersKt.launch(holder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SmartMeterViewHolderSwitchContentViewKt.switchContentView(holder, io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab.CURRENT, continuation));
                // launch returns at once, so the event is logged without waiting for the content
                // switch to finish. A null accessory or UUID skips only the log, not the switch.
                if (accessory != null && accessory.getUuid() != null) {
                    app.analytics.Analytics.INSTANCE.logContentSelect(accessory.getUuid(), "sm_now");
                }
                break;
            default:
                kotlinx.coroutines.BuildersKt.launch(holder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SmartMeterViewHolderSwitchContentViewKt.switchContentView(holder, io.mirilin.dalretia.storage.cache.data.SmartMeterCardCacheData.SelectedTab.TODAY, continuation));
                if (accessory != null && accessory.getUuid() != null) {
                    app.analytics.Analytics.INSTANCE.logContentSelect(accessory.getUuid(), "sm_today");
                }
                break;
        }
    }
}
