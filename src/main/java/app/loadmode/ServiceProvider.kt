/*
 * Supplies a ready ServiceContainer to callers that need the shared services.
 */
package app.loadmode

interface ServiceProvider {
    fun getServices(): ServiceContainer
}
