/*
 * Turns raw device orientation degrees into a rotation index from 0 to 3 and reports it to the
 * camera view model. A report happens only when the index changes and the system auto-rotate
 * setting is on. The view model's currentRotation holds the last index seen, and its orientation
 * LiveData is set only when that rotation's configuration orientation differs from the one in
 * effect.
 */
package app.orientation;

import android.app.Application;
import android.provider.Settings;
import android.view.OrientationEventListener;

import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel;

import java.util.Map;

import kotlin.Pair;

public final class CameraOrientationListener extends OrientationEventListener {

    // Maps each rotation to the configuration orientation it corresponds to.
    public final Object rotationMapping;
    public final CameraDetailViewModel viewModel;

    public CameraOrientationListener(CameraDetailViewModel viewModel, Application application) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(application, 3);
        this.viewModel = viewModel;
        Pair[] pairs = {
        new Pair(0, 1),
        new Pair(1, 2),
        new Pair(2, 1),
        new Pair(3, 2)};
        this.rotationMapping = kotlin.collections.MapsKt.mapOf(pairs);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        CameraDetailViewModel viewModel = this.viewModel;
        int rotation = 0;
        // Each window spans about 30 degrees around 0, 90, 180 or 270; readings between windows,
        // including the -1 unknown value, keep the current rotation, so 100 gives 1 while 130
        // changes nothing.
        if (345 <= orientation && orientation < 360 || orientation >= 0 && orientation < 16) {
            rotation = 0;
        } else if (75 <= orientation && orientation < 106) {
            rotation = 1;
        } else if (165 <= orientation && orientation < 196) {
            rotation = 2;
        } else {
            if (!(255 <= orientation && orientation < 286)) {
                rotation = viewModel.currentRotation;
            } else {
                rotation = 3;
            }
        }
        if (rotation != viewModel.currentRotation && Settings.System.getInt(viewModel.getApplication().getContentResolver(), "accelerometer_rotation", 0) == 1) {
            viewModel.currentRotation = rotation;
            // For example, 90 degrees gives rotation 1, which maps to 2 (landscape); if the
            // configuration is already landscape nothing is posted, but currentRotation has still
            // moved to 1.
            Integer mappedOrientation = (Integer) ((Map) this.rotationMapping).get(rotation);
            int currentOrientation = viewModel.getApplication().getResources().getConfiguration().orientation;
            if (mappedOrientation == null || mappedOrientation.intValue() != currentOrientation) {
                viewModel.getOrientation().setValue(rotation);
            }
        }
    }
}
