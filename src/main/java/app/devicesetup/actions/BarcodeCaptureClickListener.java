/*
 * Handles a click on the barcode capture screen. When clickAction is 0, it acts as a back press on
 * the hosting activity. Any other value navigates through the fragment's NavController to
 * barcode_capture_click_item.
 */
package app.devicesetup.actions;

import io.mirilin.dalretia.R;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.navigation.fragment.FragmentKt;

import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment;

public final class BarcodeCaptureClickListener implements View.OnClickListener {
    public final int clickAction;
    public final BarcodeCaptureFragment fragment;

    public BarcodeCaptureClickListener(final BarcodeCaptureFragment fragment, final int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // Example: a listener built with clickAction 1 reaches the default branch and navigates.
        // Only 0 goes back.
        switch (this.clickAction) {
            default: {
                FragmentKt.findNavController(fragment).navigate(R.id.barcode_capture_click_item);
                break;
            }
            case 0: {
                final ComponentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and in that case the
                // click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
}
