/*
 * Kotlin no-argument callback that passes PellevioViewHolder's light view to onClick when mode is
 * 0, and its setting view for any other mode. It returns Unit.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardClickAction implements Function0<Object> {

    public final PellevioViewHolder owner;
    public final int mode;

    public CardClickAction(PellevioViewHolder owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                // The view is fetched at call time, so the callback uses whatever getLight returns
                // then.
                owner.onClick(owner.getLight());
                return Unit.INSTANCE;
            default:
                owner.onClick(owner.getSetting());
                return Unit.INSTANCE;
        }
    }
}
