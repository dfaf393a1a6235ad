/*
 * Observer of OneShot-wrapped values for DeviceSetupCheckFragment; the kind chosen at construction
 * says what the wrapped value is. Kind 0 expects a Resource and turns its Status into a loading
 * dialog, or into a queued CheckResultAction for success or error. Any other kind expects a
 * DialogActionType and queues a CheckFragmentAction, mode 1 for MAIN and mode 2 for anything else.
 */
package app.devicesetup3;

import androidx.lifecycle.Observer;

import app.customtabs.OneShot;
import app.customtabs.Resource;
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType;
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment;

public final class DeviceSetupObserver implements Observer {
    public final DeviceSetupCheckFragment fragment;
    public final int kind;

    public DeviceSetupObserver(DeviceSetupCheckFragment deviceSetupCheckFragment, int kind) {
        this.kind = kind;
        this.fragment = deviceSetupCheckFragment;
    }

    @Override
    public final void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        switch (this.kind) {
            case 0:
                // A null from take() leaves status null, so no branch runs and nothing is shown.
                Resource resource = (Resource) oneShot.take();
                Status status = resource != null ? resource.getStatus() : null;
                if (status == Status.LOADING) {
                    fragment.showLoadingDialog(0, false, null, null, null, null);
                } else if (status == Status.SUCCESS) {
                    fragment.enqueueDialog(new CheckResultAction(fragment, resource));
                } else if (status == Status.ERROR) {
                    // The error case uses the other constructor of CheckResultAction, with the
                    // arguments in reverse order.
                    fragment.enqueueDialog(new CheckResultAction(resource, fragment));
                }
                // Any other status, such as INTERMEDIATE, reaches here without showing or queuing
                // a dialog.
                return;
            default:
                DialogActionType actionType = (DialogActionType) oneShot.take();
                if (actionType != null) {
                    if (actionType == DialogActionType.MAIN) {
                        CheckFragmentAction task = new CheckFragmentAction(fragment, 1);
                        fragment.enqueueDialog(task);
                    } else {
                        CheckFragmentAction task = new CheckFragmentAction(fragment, 2);
                        fragment.enqueueDialog(task);
                    }
                }
        }
    }
}
