/*
 * Holds a uri and a list of URL strings; getImageUrl returns the first string, or null when the
 * list is null or empty, never falling back to uri.
 */
package com.zalmevik.framework.common.model.feed;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class UrlManifest extends BaseItem {
    public static String ERROR_TASK_ID = "-1";
    public String uri;
    public List<String> urls;


    @Nullable
    public String getImageUrl() {
        // A non-marker PatchProxy.apply result is returned as-is, skipping the list lookup.
        Object result = PatchProxy.apply(null, this, UrlManifest.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        return urls.get(0);
    }
}
