package app.compose.measure;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Immutable;

import app.tuples.c1_2;

import org.jetbrains.annotations.NotNull;

import text.TextModifier;

import y22.q_2;

@Immutable
public final class ContentState {
    /**
     * Both fields are marked NotNull but no constructor sets them, so they must be assigned before
     * either getter is used.
     */
    public static final int STABILITY = 0;
    @NotNull
    public TextModifier modifier;
    @NotNull
    public q_2<String, Composer, Integer, c1_2> content;

    @NotNull
    public final q_2<String, Composer, Integer, c1_2> getContent() {
        return this.content;
    }

    @NotNull
    public final TextModifier getModifier() {
        return this.modifier;
    }
}
