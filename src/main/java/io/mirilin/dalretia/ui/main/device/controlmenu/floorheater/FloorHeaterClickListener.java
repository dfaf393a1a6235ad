/*
 * Forwards a click to the view's requestApply. The settings are read from the view model only when
 * the new action is invoked, not at click time.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.floorheater;

import android.view.View;

public final class FloorHeaterClickListener implements View.OnClickListener {

    public final FloorHeaterControlMenuView view;

    public FloorHeaterClickListener(final FloorHeaterControlMenuView view) {
        this.view = view;
    }

    @Override
    public final void onClick(final View v) {
        this.view.requestApply(new FloorHeaterApplyAction(this.view));
    }
}
