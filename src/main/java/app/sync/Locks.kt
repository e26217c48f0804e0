package app.sync

import java.util.concurrent.locks.ReentrantLock

/*
 * Creates a new ReentrantLock instance.
 */
public inline fun newLock(): ReentrantLock = ReentrantLock()

/*
 * Runs the provided block while holding the monitor of [lock]. Returns
 * the block result.
 */
public inline fun <T> runSynchronized(lock: Any, block: () -> T): T =
    synchronized(lock) {
        block()
    }

/*
 * Extension function that locks the ReentrantLock, executes the block,
 * and ensures the lock is released in a finally-style (try/finally) fashion.
 */
public inline fun <T> ReentrantLock.runLocked(block: () -> T): T {
    // lock() is called before the try, so if it throws, unlock() never runs on a lock this thread
    // does not hold.
    this.lock()
    try {
        return block()
    } finally {
        this.unlock()
    }
}
