/*
 * Pool contract: acquire may return null, and release returns a Boolean.
 */
package app.util.math

interface ResourcePool<T> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}
