/*
 * Supplies the wrapped DeviceCardView's Context through Kotlin's Function0, so code that expects a
 * no-argument function can fetch it when it needs it.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;

public final class ContextProvider implements Function0 {
    /**
     * Chooses a branch in invoke; every branch, default included, returns the same card view's
     * context, so any int gives the same result.
     */
    public final int callSite;
    public final DeviceCardView cardView;

    public ContextProvider(DeviceCardView deviceCardView, int callSite) {
        this.callSite = callSite;
        this.cardView = deviceCardView;
    }

    @Override
    public final Object invoke() {
        switch (this.callSite) {
            case 0:
                return this.cardView.getContext();
            case 1:
                return this.cardView.getContext();
            case 2:
                return this.cardView.getContext();
            case 3:
                return this.cardView.getContext();
            case 4:
                return this.cardView.getContext();
            case 5:
                return this.cardView.getContext();
            case 6:
                return this.cardView.getContext();
            case 7:
                return this.cardView.getContext();
            case 8:
                return this.cardView.getContext();
            case 9:
                return this.cardView.getContext();
            default:
                return this.cardView.getContext();
        }
    }
}
