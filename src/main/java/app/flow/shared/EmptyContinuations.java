/*
 * Holds one shared zero-length Continuation array, reusable wherever an empty array is needed.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuations {
    @JvmField
    @NotNull
    public static final Continuation[] EMPTY_ARRAY = new Continuation[0];

}
