/*
 * Extends AuthorInfo with an abConfig map read from the "abConfig" JSON key, and gives typed
 * lookups into it that fall back to a caller-supplied default when the map or the key is absent.
 */
package com.kwai.sun.hisense.ui.mine.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;

import java.util.Map;

import app.util6.AppContextHolder;

public class AuthorDetailInfo extends AuthorInfo {


    @SerializedName("abConfig")
    public Map<String, Object> abConfig;

    public Map<String, Object> getAbConfig() {
        return abConfig;
    }

    @NonNull
    public <T> T getAbValue(String key, @NonNull T defaultValue) {
        if (abConfig == null) {
            return defaultValue;
        }
        if (abConfig.get(key) != null) {
            return (T) abConfig.get(key);
        } else {
            return defaultValue;
        }
    }


    /**
     * Only Number values are converted. Gson reads JSON numbers in an Object map as Double, so 3.0
     * gives 3 and 3.7 also gives 3 through intValue. A string "3", any other type, a missing key
     * or a null map returns defaultValue.
     */
    public int getAbIntValue(String key, int defaultValue) {
        if (abConfig == null) {
            return defaultValue;
        }
        Object value = abConfig.get(key);
        try {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        } catch (Exception e) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("AB类型错误");
            }
            new StringBuilder().append(value).append("is not reasonable type");
        }
        return defaultValue;
    }

}
