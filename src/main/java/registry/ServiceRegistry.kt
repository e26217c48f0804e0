package registry

import app.ioc.IocManager

/**
 * Looks a service up by the id that com.kwai.asuka.ioc.IOCMapperImpl gives its interface; null when
 * no provider makes it.
 */
object ServiceRegistry {
    @JvmStatic
    fun getService(id: Int): Any? = IocManager.getImpl(id)?.getValue()
}
