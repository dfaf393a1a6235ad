/*
 * A stateless flow collector that takes the Resource held by each emitted OneShot. It logs an
 * error when that Resource's status is ERROR and otherwise does nothing.
 */
package app.ui.main;

import android.util.Log;

import app.customtabs.OneShot;
import app.customtabs.Resource;

import io.mirilin.dalretia.architecture.util.Status;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AppAttributeRefresher implements FlowCollector {
    /**
     * A single shared instance; emit keeps no state, so any flow can use it.
     */
    public static final AppAttributeRefresher instance = new AppAttributeRefresher();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        var oneShotResource = (OneShot) value;
        var resource = (Resource) oneShotResource.take();
        // A null resource is treated as non-error and logs nothing.
        if ((resource != null ? resource.getStatus() : null) == Status.ERROR) {
            Log.e("HomeEnergy", "Failed to refresh app attributes");
        }
        return Unit.INSTANCE;
    }
}
