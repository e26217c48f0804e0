/*
 * Fluent wrapper over an Android Bundle: each put method writes into extras and returns self, and
 * each get method reads straight from extras. The type parameter lets a subclass name itself as T,
 * as RouteRequest does, so chained put calls keep returning the subclass type.
 */
package router;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于打包参数的类
 */
@SuppressWarnings("unchecked")
public class BundleBuilder<T> {
  public Bundle extras = new Bundle();
  public Map<String, Object> values = new HashMap<>();

  public final T self;

  public BundleBuilder() {
    // Unchecked cast that only holds when T is the concrete class of this object; otherwise the
    // mismatch surfaces as a ClassCastException where a caller uses the returned self.
    self = (T) this;
  }

  @NonNull
  public Bundle getExtras() {
    return extras;
  }

  /**
   * Bundle returns 0 for a missing int key, and the object getters below return null for missing
   * keys.
   */
  public int getInt(String name) {
    return extras.getInt(name);
  }

  public int[] getIntArray(String name) {
    return extras.getIntArray(name);
  }

  /**
   * The element type is inferred from the caller's target, so a wrong type fails only where the
   * result is used.
   */
  public <E extends Parcelable> E getParcelable(String name) {
    return extras.getParcelable(name);
  }

  public Serializable getSerializable(String name) {
    return extras.getSerializable(name);
  }

  public String getString(String name) {
    return extras.getString(name);
  }

  public T putInt(String name, int value) {
    extras.putInt(name, value);
    return self;
  }

  public T putLong(String name, long value) {
    extras.putLong(name, value);
    return self;
  }

  public T putBundle(String name, Bundle value) {
    extras.putBundle(name, value);
    return self;
  }

  public T putSerializable(String name, Serializable value) {
    extras.putSerializable(name, value);
    return self;
  }

  public T putCharSequence(String name, CharSequence value) {
    extras.putCharSequence(name, value);
    return self;
  }

  public T putString(String name, String value) {
    extras.putString(name, value);
    return self;
  }

  public T putBoolean(String name, boolean value) {
    extras.putBoolean(name, value);
    return self;
  }
}
