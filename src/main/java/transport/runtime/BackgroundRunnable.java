/*
 * Runs a wrapped task under a policy set by kind. Kind 0 sets the running thread to the default
 * priority 0 before running and lets exceptions escape. Any other kind catches Exception and logs
 * it under the tag TransportRuntime.Executor.
 */
package transport.runtime;

import android.os.Process;
import android.util.Log;

public final class BackgroundRunnable implements Runnable {
    public final int kind;
    public final Runnable delegate;

    public BackgroundRunnable(Runnable runnable, int kind) {
        this.kind = kind;
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Process.setThreadPriority(0);
                this.delegate.run();
                return;
            default:
                try {
                    this.delegate.run();
                } catch (Exception e) {
                    // Only Exception is caught, so Errors still propagate out of run.
                    Log.e("TransportRuntime." + "Executor", "Background execution failure.", e);
                }
                return;
        }
    }
}
