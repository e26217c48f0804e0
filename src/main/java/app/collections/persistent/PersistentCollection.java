/*
 * Root Collection type, carrying Marker, that persistent lists and sets extend.
 */
package app.collections.persistent;

import java.util.Collection;

import markers.Marker;

public interface PersistentCollection<E> extends Collection<E>, Marker {
}
