/*
 * Looks up services by class or by name and lists the registered ones.
 */
package locator;

import java.util.Set;

public interface ServiceLocator {
    <T> T getService(Class<T> cls);
    Set<Object> getRegisteredServices();
    <T> T get(String name);
}
