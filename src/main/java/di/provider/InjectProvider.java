/*
 * Provider subtype that adds no methods, usable as a distinct type.
 */
package di.provider;

import javax.inject.Provider;

public interface InjectProvider<T> extends Provider<T> {
}
