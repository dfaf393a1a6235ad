package app.heartbeat;

import android.content.Context;

import registry.ComponentSource;
import registry.InstanceFactory;

public final class HeartBeatRegistrar implements InstanceFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public final Object create(ComponentSource source) {
        // The source must hold a Context, or the cast fails.
        Context context = (Context) source.get(Context.class);
        source.getAll(HeartBeatListener.class);
        // Each call builds a new controller, but all share one storage.
        return new HeartBeatController(context);
    }
}
