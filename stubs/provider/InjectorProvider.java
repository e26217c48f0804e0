package provider;

import java.util.Map;

/**
 * Stand-in for the MVP injection library's provider interface (outside code that no registry serves):
 * a presenter that names its own generated binder for a key ("injector"), as a class-to-object map
 * and as a single object.
 */
public interface InjectorProvider {
    Map<Class<?>, Object> provideInjectMap(String key);

    Object provideInject(String key);
}
