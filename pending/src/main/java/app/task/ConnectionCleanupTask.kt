/*
 * Runs one of several kinds of work on a single target object, chosen by the kind number: invoking
 * a function, pruning an idle connection pool, pinging a multiplexed connection, or working on a
 * disk cache. Task supplies the name and the runOnce contract. runOnce switches on kind and casts
 * target to the type that kind expects, so a mismatched pair fails with a ClassCastException. The
 * pool branch checks each connection under that connection's own lock, then either returns a wait
 * in nanoseconds or evicts one connection and returns 0.
 */
package app.task

import app.connection.IdleConnectionPool
import app.multiplex.MultiplexedConnection
import app.util.closeQuietly
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.connection.RealConnection

/**
 * The target's type must match kind: a no-argument function for 0, IdleConnectionPool for 1,
 * MultiplexedConnection for 2, and DiskLruCache for any other value. Every instance is created
 * with daemon set to true.
 */
class ConnectionCleanupTask(
    val target: Any?,
    name: String,
    kind: Int,
) : Task(name, true) {
    val kind: Int

    init {
        this.kind = kind
    }

    /**
     * Fixes kind to 2, so runOnce sends a ping on the given connection.
     */
    constructor(name: String, connection: MultiplexedConnection) : this(connection, name, 2)

    private fun cleanConnections(): Long {
        val pool = target as IdleConnectionPool
        val now = System.nanoTime()
        var idleConnectionCount = 0
        // Starts at Long.MIN_VALUE so that the first idle connection measured always becomes the
        // longest.
        var longestIdleDuration = Long.MIN_VALUE
        var longestIdleConnection: RealConnection? = null
        var inUseConnectionCount = 0
        for (connection in pool.connections as ConcurrentLinkedQueue<RealConnection>) {
            synchronized(connection) {
                // A connection with any allocation counts as in use and is never an eviction
                // candidate.
                if (pool.allocationCount(connection, now) > 0) {
                    ++inUseConnectionCount
                } else {
                    ++idleConnectionCount
                    // RealConnection.idleAtNs is internal to okhttp.
                    val idleDuration: Long = throw UnsupportedOperationException("RealConnection.idleAtNs: internal to okhttp, no public counterpart")
                    if (idleDuration > longestIdleDuration) {
                        longestIdleConnection = connection
                        longestIdleDuration = idleDuration
                    }
                }
            }
        }
        val keepAlive = pool.keepAliveNanos
        // Nothing is evicted while every idle connection is younger than the keep-alive and at
        // most 5 are idle. For example, a keep-alive of 300 s and a longest idle time of 100 s
        // return 200 s in nanoseconds, the time until that connection reaches the keep-alive.
        if (longestIdleDuration < keepAlive && idleConnectionCount <= 5) {
            if (idleConnectionCount > 0) {
                return keepAlive - longestIdleDuration
            }
            if (inUseConnectionCount > 0) {
                return keepAlive
            }
            // Returned only when the pool holds no connections at all.
            return -1L
        }
        // Reached when the longest idle time meets the keep-alive or more than 5 connections are
        // idle; in both cases an idle connection was recorded above.
        val evicted = longestIdleConnection!!
        synchronized(evicted) {
            // Rechecked under the lock because a call may have been placed on the connection after
            // the scan. Returning 0 in that case skips the eviction.
            if (!evicted.calls.isEmpty()) {
                return 0L
            }
            // Another thread used the connection since it was measured
            if (throw UnsupportedOperationException("RealConnection.idleAtNs: internal to okhttp, no public counterpart")) {
                return 0L
            }
            // Marked before removal so that no new exchange starts on a connection that is leaving
            // the pool.
            evicted.noNewExchanges = true
            (pool.connections as ConcurrentLinkedQueue<*>).remove(evicted)
        }
        // The socket is closed after the connection's lock is released.
        closeQuietly(evicted.socket())
        // Once the pool is empty, every task on the cleanup queue is cancelled.
        if ((pool.connections as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.cleanupQueue as LogSource).cancelAll()
        }
        return 0L
    }

    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                (target as () -> Unit).invoke()
                return -1L
            }
            1 -> {
                return cleanConnections()
            }
            2 -> {
                val connection = target as MultiplexedConnection
                try {
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    connection.failConnection(e)
                }
                return -1L
            }
            else -> {
                val cache = target as DiskLruCache
                synchronized(cache) {
                    // DiskLruCache's journal state is private or internal to okhttp: the lines reading it throw.
                    if (throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")) {
                        try {
                            cache.trimToSize()
                        } catch (e: IOException) {
                            throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")
                        }
                        try {
                            if (throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")) {
                                throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")
                                throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")
                            }
                        } catch (e: IOException) {
                            throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")
                            throw UnsupportedOperationException("DiskLruCache journal state: private/internal to okhttp, no public counterpart")
                        }
                    }
                }
                return -1L
            }
        }
    }
}
