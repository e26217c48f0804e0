/*
 * Keeps typed settings as strings in the key-value table under type 1, with each key prefixed by
 * the sub-business. Setters turn the value into a string. Getters read the row back, convert it
 * with ConvertUtils and fall back to the caller's default when no row exists.
 */
package com.kwai.imsdk.internal.biz;

import android.text.TextUtils;

import com.kwai.chat.components.utils.ConvertUtils;
import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.entity.KeyValue;

public class PreferenceKvtBiz {
  public final static BizDispatcher<PreferenceKvtBiz> mDispatcher = new BizDispatcher<PreferenceKvtBiz>() {
    @Override
    public PreferenceKvtBiz create(String subBiz) {
      return new PreferenceKvtBiz(subBiz);
    }
  };

  public final String mSubBiz;

  public PreferenceKvtBiz(String subBiz) {
    this.mSubBiz = subBiz;
  }

  public static PreferenceKvtBiz get() {
    return get(null);
  }

  public void setSettingString(String key, String value) {
    // Strings are stored as given; the typed setters below differ only in calling String.valueOf
    // first.
    KeyValueTypeBiz.insertKeyValue(new KeyValue(wrapKey(key), value, 1));
  }

  public String getSettingString(String key, String defaultValue) {
    KeyValue keyValue = KeyValueTypeBiz.getKeyValue(1, wrapKey(key));
    if (keyValue != null) {
      return keyValue.getValue();
    }
    return defaultValue;
  }

  public final String wrapKey(String key) {
    // A non-empty key gets mSubBiz and "_" in front, so "volume" under sub-business "im" becomes
    // "im_volume". An empty key gets no prefix and stays "", so it is shared across
    // sub-businesses.
    key = (TextUtils.isEmpty(key) ? "" : mSubBiz + "_") + key;
    return key;
  }

  public void setSettingInt(String key, int value) {
    KeyValueTypeBiz.insertKeyValue(new KeyValue(wrapKey(key), String.valueOf(value), 1));
  }

  public int getSettingInt(String key, int defaultValue) {
    KeyValue keyValue = KeyValueTypeBiz.getKeyValue(1, wrapKey(key));
    if (keyValue != null) {
      // The stored string and the default both go to the converter, and the default is returned
      // directly when no row was found.
      return ConvertUtils.getInt(keyValue.getValue(), defaultValue);
    }
    return defaultValue;
  }

  public void setSettingFloat(String key, float value) {
    KeyValueTypeBiz.insertKeyValue(new KeyValue(wrapKey(key), String.valueOf(value), 1));
  }

  public float getSettingFloat(String key, float defaultValue) {
    KeyValue keyValue = KeyValueTypeBiz.getKeyValue(1, wrapKey(key));
    if (keyValue != null) {
      return ConvertUtils.getFloat(keyValue.getValue(), defaultValue);
    }
    return defaultValue;
  }

  public void setSettingLong(String key, long value) {
    KeyValueTypeBiz.insertKeyValue(new KeyValue(wrapKey(key), String.valueOf(value), 1));
  }

  public long getSettingLong(String key, long defaultValue) {
    KeyValue keyValue = KeyValueTypeBiz.getKeyValue(1, wrapKey(key));
    if (keyValue != null) {
      return ConvertUtils.getLong(keyValue.getValue(), defaultValue);
    }
    return defaultValue;
  }

  public static PreferenceKvtBiz get(String subBiz) {
    return mDispatcher.get(subBiz);
  }
}
