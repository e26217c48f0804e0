/*
 * Copies a collection into a read-only set that drops duplicates, keeps first-occurrence order and
 * does not reflect later changes to src.
 */
package util.sets;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUtils {

  public static <T> Set<T> copyUnmodifiable(Collection<T> src) {
    return Collections.unmodifiableSet(new LinkedHashSet<>(src));
  }
}
