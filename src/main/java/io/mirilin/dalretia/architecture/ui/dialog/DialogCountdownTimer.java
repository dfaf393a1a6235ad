/*
 * Counts down in one-second ticks and reacts for one of three owners, chosen by the constructor
 * used. Kind 0 is a dialog controller with a caller-given length; it dismisses the controller when
 * time runs out and ignores ticks. Kind 1 is a playback action with three seconds; it invokes the
 * action on finish. Any other kind is a device setup view model with sixty seconds; it posts each
 * remaining-millis tick and then -1 to the model's result live data.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.os.CountDownTimer;

import app.customtabs.OneShot;

import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel;
import io.mirilin.dalretia.ui.main.device.detail.cam.view.StartPlaybackAction;

public final class DialogCountdownTimer extends CountDownTimer {
    public final int kind;
    /**
     * Cast according to kind in onFinish and onTick; each constructor sets a matching kind and
     * owner, so the casts hold.
     */
    public final Object owner;

    public DialogCountdownTimer(long totalMillis, DialogController controller) {
        super(totalMillis, 1000L);
        this.kind = 0;
        this.owner = controller;
    }

    private final void ignoreTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                ((DialogController) owner).dismiss(new androidx.room.DispatchingFunction((DialogController) owner, 13));
                return;
            case 1:
                ((StartPlaybackAction) owner).invoke();
                return;
            default:
                ((DeviceSetupViewModel) owner).getResultLiveData().postValue(new OneShot<>(-1L));
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                ((DeviceSetupViewModel) owner).getResultLiveData().postValue(new OneShot<>(millisUntilFinished));
        }
    }

    public DialogCountdownTimer(DeviceSetupViewModel model) {
        super(60000L, 1000L);
        this.kind = 2;
        this.owner = model;
    }

    public DialogCountdownTimer(StartPlaybackAction action) {
        super(3000L, 1000L);
        this.kind = 1;
        this.owner = action;
    }
}
