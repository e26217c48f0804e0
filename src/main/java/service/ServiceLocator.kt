package service

/**
 * The service lookup under the name that most of the app imports. Each lookup goes to
 * app.service.ServiceLocator, so that both names share one instance of each service (cache = 2).
 * A lookup for an interface that nothing provides answers null.
 */
object ServiceLocator {

    @JvmStatic
    fun <T> get(service: Class<T>): T = app.service.ServiceLocator.get(service)

    @JvmStatic
    fun <T> getService(service: Class<T>): T = get(service)
}
