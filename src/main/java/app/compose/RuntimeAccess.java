/*
 * Returns PersistentMap.Companion.getEMPTY() on each call and keeps no state of its own.
 */
package app.compose;

import org.jetbrains.annotations.NotNull;

public final class RuntimeAccess {
   @NotNull
   public static final PersistentMap getRuntime() {
      return PersistentMap.Companion.getEMPTY();
   }
}
