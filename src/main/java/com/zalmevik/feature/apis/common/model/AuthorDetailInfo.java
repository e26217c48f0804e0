/*
 * Extends the author model with an AB config map and two lookups that fall back to a caller
 * default. getAbValue returns the raw map entry cast to T. getAbIntValue accepts only Number
 * entries and converts them with intValue. Both methods first let a Robust patch supply the
 * result, and they return def when abConfig was never filled.
 */
package com.zalmevik.feature.apis.common.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.util6.AppContextHolder;

public class AuthorDetailInfo extends AuthorInfo {

    public <T> T getAbValue(String key, @NonNull T def) {
        // Robust hot-patch hook
        Object proxyResult = PatchProxy.applyTwoRefs(key, def, this, AuthorDetailInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (T) proxyResult;
        }
        if (abConfig == null) {
            return def;
        }
        // A key that is absent and a key mapped to null both yield def.
        Object obj = abConfig.get(key);
        if (obj != null) {
            return (T) obj;
        } else {
            return def;
        }
    }

    @SerializedName("abConfig")
    public Map<String, Object> abConfig;

    public int aiInitiativeCallVersion;

    public int getAbIntValue(String key, int def) {
        // Robust hot-patch hook
        if (PatchProxy.isSupport(AuthorDetailInfo.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(key, def, this, AuthorDetailInfo.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                // A patched result is narrowed through Number.intValue, so a Long 5 returns 5.
                return ((Number) proxyResult).intValue();
            }
        }
        if (abConfig == null) {
            return def;
        }
        Object obj = abConfig.get(key);
        try {
            // Non-number entries skip conversion and return def, so a String "3" gives def. A
            // Double 2.7 returns 2 because intValue truncates.
            if (obj instanceof Number) {
                return ((Number) obj).intValue();
            }
        } catch (Exception e) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("AB类型错误");
            }
            new StringBuilder().append(obj).append("is not reasonable type");
        }

        return def;
    }

    public Map<String, Object> getAbConfig() {
        return abConfig;
    }
}
