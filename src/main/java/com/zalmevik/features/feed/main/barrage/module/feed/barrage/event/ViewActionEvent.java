/*
 * Immutable event pairing an int action code with optional data of any type, both fixed at
 * construction and read through getters.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class ViewActionEvent<T> {
    public final int action;
    @Nullable
    public final T data;

    // Default-argument constructor: data falls back to null when bit 2 of the mask is set.
    public ViewActionEvent(int action, Object data, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 with data "x" builds an event with null data, while mask 0 keeps
        // "x". The unchecked cast accepts any object.
        this(action, (T) ((mask & 2) != 0 ? null : data));
    }

    public final int getAction() {
        return this.action;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    public ViewActionEvent(int action, @Nullable T data) {
        this.action = action;
        this.data = data;
    }
}
