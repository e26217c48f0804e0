/*
 * Holds three Kotlin function fields: a Boolean supplier and two callbacks over a pair of strings,
 * one returning a Boolean and one a Double.
 */
package app.callbacks;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeatureCallbacks {
  @JvmField @NotNull public Function0<Boolean> enabledSupplier;
  @JvmField @NotNull public Function2<String, String, Boolean> matcher;
  @JvmField @NotNull public Function2<String, String, Double> converter;

}
