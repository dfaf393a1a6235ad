/*
 * Makes threads for a ThreadFactory user, each running the given task under the same fixed name,
 * with no counter or other settings added.
 */
package app.timing;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, threadName);
    }
}
