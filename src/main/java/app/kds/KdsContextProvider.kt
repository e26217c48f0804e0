/*
 * Declares a single accessor that supplies a KdsContext.
 */
package app.kds

interface KdsContextProvider {
    fun get(): KdsContext
}
