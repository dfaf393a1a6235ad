/*
 * Kotlin Function0 that, when invoked, calls PellevioViewHolder.onClick with getLight() if alt is
 * 0, or with getSetting() for any other alt. It always returns Unit.INSTANCE.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardClickActionAlt implements Function0<Object> {

    public final PellevioViewHolder child;
    public final int alt;

    public CardClickActionAlt(PellevioViewHolder child, int alt) {
        this.child = child;
        this.alt = alt;
    }

    @Override
    public Object invoke() {
        switch (alt) {
            case 0:
                child.onClick(child.getLight());
                return Unit.INSTANCE;
            default:
                // Any alt other than 0, including negatives, lands here.
                child.onClick(child.getSetting());
                return Unit.INSTANCE;
        }
    }
}
