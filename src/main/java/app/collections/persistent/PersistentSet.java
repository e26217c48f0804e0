/*
 * Set flavour of PersistentCollection that adds only the Marker type.
 */
package app.collections.persistent;

import java.util.Set;

import markers.Marker;

public interface PersistentSet<E> extends Set<E>, PersistentCollection<E>, Marker {
}
