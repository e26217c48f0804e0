/*
 * Final class exposing one shared INSTANCE, created when the class loads.
 */
package app.tuples;

import org.jetbrains.annotations.NotNull;

public final class BitOpsHolder {
    @NotNull
    public static final BitOpsHolder INSTANCE = new BitOpsHolder();
}
