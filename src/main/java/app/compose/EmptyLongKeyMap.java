/*
 * Holds one shared LongKeyMap of size zero, also returned by getEmptyMap. Every lookup on it
 * misses, and put copies from it into a new map.
 */
package app.compose;

import org.jetbrains.annotations.NotNull;

public final class EmptyLongKeyMap {
   @NotNull
   public static final LongKeyMap EmptyLongKeyMap = new LongKeyMap(0, new long[0], new Object[0]);

   @NotNull
   public static final LongKeyMap getEmptyMap() {
      return EmptyLongKeyMap;
   }
}
