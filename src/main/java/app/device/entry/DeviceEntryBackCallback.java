/*
 * Takes over back presses for a device entry fragment, enabled from construction, and sends each
 * one to the main view model's dismissCoach.
 */
package app.device.entry;

import androidx.activity.OnBackPressedCallback;

import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment;

public final class DeviceEntryBackCallback extends OnBackPressedCallback {

    public final DeviceEntryFragment fragment;

    public DeviceEntryBackCallback(DeviceEntryFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.getMainViewModel().dismissCoach();
    }
}
