/*
 * Reacts to dialog button events on ScanBleDeviceFragment. Each event is a OneShot whose take()
 * result picks the follow-up, and a null result does nothing. MAIN enqueues a FragmentErrorHandler
 * of kind 28 built from the view model and fragment; any other action enqueues kind 29 built from
 * the fragment and scanner.
 */
package lordevio;

import androidx.lifecycle.Observer;

import app.solvotec.FragmentErrorHandler;
import app.customtabs.OneShot;

import device.model.util.BleScanner;

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType;
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment;
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel;

public final class DialogActionObserver implements Observer {

    public final BleScanner scanner;

    public final ScanBleDeviceFragment fragment;
    public final ChooseDeviceViewModel viewModel;

    public DialogActionObserver(ScanBleDeviceFragment fragment, ChooseDeviceViewModel viewModel, BleScanner scanner) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.scanner = scanner;
    }

    @Override
    public final void onChanged(Object t) {
        // Throws ClassCastException unless the observed value is a OneShot holding a
        // DialogActionType.
        DialogActionType type = (DialogActionType) ((OneShot) t).take();
        if (type == null) {
            return;
        }
        if (type != DialogActionType.MAIN) {
            BottomSheetDialogFragment fragment = this.fragment;
            fragment.enqueueDialog(new FragmentErrorHandler(29, fragment, this.scanner));
        } else {
            this.fragment.enqueueDialog(new FragmentErrorHandler(28, this.viewModel, this.fragment));
        }
    }
}
