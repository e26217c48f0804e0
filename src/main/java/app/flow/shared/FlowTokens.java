/*
 * Three shared Symbol constants labelled NULL, UNINITIALIZED and DONE, each a single instance
 * created when the class loads.
 */
package app.flow.shared;

import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class FlowTokens {
    @JvmField
    @NotNull
    public static final Symbol NULL_TOKEN = new Symbol("NULL");
    @JvmField
    @NotNull
    public static final Symbol UNINITIALIZED_TOKEN = new Symbol("UNINITIALIZED");
    @JvmField
    @NotNull
    public static final Symbol DONE_TOKEN = new Symbol("DONE");
}
