/*
 * Thread whose body depends on the constructor used: the Runnable form runs it at background
 * priority, the name-only form services timed-out watchdog nodes, and the group-and-name form
 * idles at the lowest priority until interrupted. The kind field set by each constructor is the
 * only state that picks the branch in run.
 */
package app.loader;

import java.util.concurrent.locks.ReentrantLock;

import timeout.TimeoutNode;
import watchdog.Watchdog;

public final class PriorityThread extends java.lang.Thread
{
    public final int kind;

    public PriorityThread(java.lang.Runnable r)
    {
        super(r);
        kind = 2;
    }

    public PriorityThread(java.lang.String s)
    {
        super(s);
        kind = 1;
    }

    public PriorityThread(java.lang.ThreadGroup threadgroup, java.lang.String s)
    {
        super(threadgroup, s);
        kind = 0;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                // Waits at the lowest priority until interrupted.
                android.os.Process.setThreadPriority(19);
                synchronized (this)
                {
                    try
                    {
                        while (true)
                        {
                            // Looping on wait means spurious wakeups and notify calls are ignored;
                            // only an interrupt leaves the loop and ends the thread.
                            wait();
                        }
                    }
                    catch (java.lang.InterruptedException interruptedexception) { }
                }
                return;
            case 1:
                // Handles timed-out nodes; returns once the watchdog yields the head node.
                while (true)
                {
                    // An interrupt is caught below and the outer loop starts over, so interrupting
                    // this thread does not stop it.
                    try
                    {
                        while (true)
                        {
                            // The wait for a timed-out node happens under TimeoutNode.lock, so
                            // head is read and cleared by one thread at a time.
                            ReentrantLock lock = TimeoutNode.lock;
                            lock.lock();
                            TimeoutNode node;
                            try
                            {
                                node = Watchdog.awaitTimedOut();
                                if (node == TimeoutNode.head)
                                {
                                    TimeoutNode.head = null;
                                    return;
                                }
                            }
                            finally
                            {
                                lock.unlock();
                            }
                            // The callback runs after the lock is released, so timedOut can run
                            // while other threads use the lock; a null result just starts the wait
                            // again.
                            if (node != null)
                            {
                                node.timedOut();
                            }
                        }
                    }
                    catch (java.lang.InterruptedException interruptedexception) { }
                }
            default:
                // Priority 10 is Android's background thread priority, set before the Runnable
                // passed to the constructor runs.
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
        }
    }
}
