/*
 * Holds a text modifier and a content function that takes a String, a Composer and an Integer, and
 * exposes both through getters; the class is annotated @Immutable for Compose.
 */
package app.compose.measure;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Immutable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import text.TextModifier;

import kotlin.jvm.functions.Function3;

@Immutable
public final class ContentState {
    public static final int STABILITY = 0;
    @NotNull
    public TextModifier modifier;
    @NotNull
    public Function3<String, Composer, Integer, Unit> content;

    @NotNull
    public final Function3<String, Composer, Integer, Unit> getContent() {
        return this.content;
    }

    @NotNull
    public final TextModifier getModifier() {
        return this.modifier;
    }
}
