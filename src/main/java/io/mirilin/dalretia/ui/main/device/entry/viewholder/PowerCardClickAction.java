/*
 * Wraps one click target of a BeepViewHolder as a no-argument Kotlin function. Invoking it calls
 * the holder's onClick with the toggle button, the card image or the overlay, picked by the action
 * code, and always returns Unit.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

public final class PowerCardClickAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final BeepViewHolder holder;

    public PowerCardClickAction(BeepViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Action 0 passes the toggle button and 1 passes the card image. Any other value falls to
        // the default and passes the overlay.
        switch (action) {
            case 0:
                holder.onClick(holder.getToggleButton());
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                holder.onClick(holder.getCardImage());
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                holder.onClick(holder.getOverlay());
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }
}
