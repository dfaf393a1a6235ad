/*
 * Creates threads in one of two modes, chosen by which constructor ran and recorded in kind. Mode
 * 0 gets a thread from the platform default factory, wraps the task in a BackgroundRunnable of
 * kind 0, and gives every thread the same fixed name. Mode 1 wraps the task in o_2 and numbers
 * each name from an AtomicLong.
 */
package transport.runtime;

import com.google.firebase.crashlytics.internal.common.o_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Holds a ThreadFactory in mode 0 and the AtomicLong counter in mode 1; newThread casts it
     * according to kind.
     */
    public final Object delegate;
    public final String threadNamePrefix;
    public final int kind;

    public NamedThreadFactory(String str) {
        this.kind = 0;
        this.delegate = Executors.defaultThreadFactory();
        this.threadNamePrefix = str;
    }

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.kind = 1;
        this.threadNamePrefix = str;
        this.delegate = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                Thread newThread = ((ThreadFactory) this.delegate).newThread(new BackgroundRunnable(runnable, 0));
                newThread.setName(this.threadNamePrefix);
                return newThread;
            default:
                Thread newThread2 = Executors.defaultThreadFactory().newThread(new o_2(runnable));
                // getAndIncrement reads the counter and then bumps it, so prefix "io-" with the
                // counter at 5 names threads io-5, io-6 and so on; any factory given the same
                // AtomicLong continues that sequence.
                newThread2.setName(this.threadNamePrefix + ((AtomicLong) this.delegate).getAndIncrement());
                return newThread2;
        }
    }
}
