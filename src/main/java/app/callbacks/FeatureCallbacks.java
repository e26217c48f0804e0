package app.callbacks;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

import app.function.Function0;
import app.function.Function2;

public final class FeatureCallbacks {
  @JvmField @NotNull public Function0<Boolean> enabledSupplier;
  @JvmField @NotNull public Function2<String, String, Boolean> matcher;
  @JvmField @NotNull public Function2<String, String, Double> converter;

}
