/*
 * Backend that SwitchManager reads settings from. It offers typed lookups by group and key with a
 * default, a uid-keyed boolean lookup, and subscriptions that call a ChangeListener when a setting
 * changes.
 */
package app.braveto;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface SwitchDelegate {
  String TEXT_INPUT_FIXED_KEY = "krnEnableTextInputFixed";
  String TEXT_CUT_FIX_KEY = "krnEnableTextCutFix2";

  JsonElement getConfig(String group, String key, JsonElement defaultValue);

  boolean getBoolean(int uid,
      @NonNull String key,
      boolean defaultValue);

  <T> T getValue(String group, String key, Type type, T defaultValue);

  <T> void subscribe(String key, Type type, T defaultValue, ChangeListener<T> listener);
}
