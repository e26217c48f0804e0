package app.collection;

import androidx.collection.ScatterSet;
import androidx.compose.runtime.collection.ScatterSetWrapper;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ScatterSetsKt {

  /** Treats [ScatterSet] as a [Set] by wrapping it, without copying its elements. */
  @NotNull
  public static final <T> Set<T> asSet(@NotNull ScatterSet<T> $this$asSet) {
    // Later changes to the underlying set show through the returned view.
    return new ScatterSetWrapper<>($this$asSet);
  }
}
