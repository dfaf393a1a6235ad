/*
 * Wraps one click target of a DeviceViewHolder as a no-argument Kotlin function. Invoking it calls
 * the holder's onClick with the card view, the item view or the card's more view, chosen by the
 * action code, and always returns Unit.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

public final class DeviceEntryClickAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final DeviceViewHolder holder;

    public DeviceEntryClickAction(DeviceViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Action 0 passes the card view and 1 passes the whole item view. Every other value, not
        // only 2, passes the more view.
        switch (action) {
            case 0:
                holder.onClick(holder.getCardView());
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                holder.onClick(holder.itemView);
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                holder.onClick(holder.getCardView().getMore());
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }
}
