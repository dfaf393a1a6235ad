/*
 * Component factory that reads the container's Context, asks the container for the set of
 * HeartBeatListener components, and returns a new HeartBeatController for that Context.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public final Object create(ComponentContainer source) {
        Context context = (Context) source.get(Context.class);
        source.setOf(HeartBeatListener.class);
        return new HeartBeatController(context);
    }
}
