/*
 * Base for a configuration entry wrapping a value of type T; subclasses supply the title,
 * priority, layout id, matching and selection handling, while subtitle and icon default to null
 * and isSelectable to false.
 */
package app.helpers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ConfigItem<T> {
  public final T value;

  public ConfigItem(T value) {
    this.value = value;
  }

  public abstract boolean matches(T item);

  @NotNull
  public abstract String getTitle();

  @Nullable
  public String getSubtitle() {
    return null;
  }

  @Nullable
  public Integer getIconRes() {
    return null;
  }

  public abstract int getPriority();

  public boolean isSelectable(T value) {
    return false;
  }

  public abstract int getLayoutId();

  public abstract void onSelected(T value);
}
