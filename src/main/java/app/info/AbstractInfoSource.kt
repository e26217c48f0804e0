/*
 * Builds an ElementScope on first use by running the constructor callback on it, then serves text,
 * extra and flow from that cached instance.
 */
package app.info

abstract class AbstractInfoSource(
    info: (info: ElementScope) -> Unit
) : NsrViewConfigProvider {
    private val infoCallback = info
    private var info: ElementScope? = null

    override fun getText() : String? = ensureInfo().text()

    override fun getExtra() : Any? = ensureInfo().extra()

    override fun getFlow(): Sequence<NotificationPresenter> = ensureInfo().flow()

    protected fun ensureInfo(): ElementScope {
        return (info ?: ElementScope().also(infoCallback)).also { 
            info = it
        }
    }
}
