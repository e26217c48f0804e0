/*
 * Generic get/set contract for a value of type R, keyed by a DrawToken receiver and a Kotlin
 * property.
 */
package app.ext;

import d01.DrawToken;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public interface PropertyAccessor<R> {

    R getValue(@NotNull DrawToken thisRef, @NotNull KProperty<?> property);

    void setValue(@NotNull DrawToken thisRef, @NotNull KProperty<?> property, R value);
}
