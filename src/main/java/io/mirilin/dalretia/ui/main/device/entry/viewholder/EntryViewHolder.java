package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

/**
 * Base view holder for device entry cards.
 */
public abstract class EntryViewHolder extends DeviceViewHolder {

    /**
     * The card view is handed straight to DeviceViewHolder.
     */
    public EntryViewHolder(DeviceCardView card) {
        super(card);
    }
}
