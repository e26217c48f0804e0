/*
 * Maps gift ids to font URLs parsed from JSON, with a default URL as the fallback. getFontUrl
 * looks a gift up in the index that getGiftFontUrlMap builds lazily, and getAllFontUrls lazily
 * builds a deduplicated read-only list from that index plus the default. Both caches are
 * transient, so Gson neither reads nor writes them. They are also volatile and built with
 * double-checked locking on this, so each is built once per instance. Because they are built on
 * first use, later changes to resourceInfos or defaultFontUrl are not reflected.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// —· 自定义礼物字体配置项 ·—
public class CustomGiftFontConfig extends BaseItem {
    @SerializedName("defaultFontUrl")
    public String defaultFontUrl;
    @SerializedName("resourceInfos")
    public List<CustomGiftFontItem> resourceInfos = new ArrayList<>();
    //全量字体URL列表
    public transient volatile List<String> allFontUrls;
    //giftId → fontUrl 预构建索引
    public transient volatile Map<String, String> giftFontUrlMap;

    // —· 根据礼物 ID 获取对应字体 URL ·—
    public String getFontUrl(String giftId) {
        // Each method first asks the patch proxy. Any value other than the PatchProxyResult class
        // sentinel is returned in place of the method's own logic.
        Object result = PatchProxy.applyOneRefs(giftId, this, CustomGiftFontConfig.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null id goes straight to the default. The index never holds a null key anyway.
        String url = giftId == null ? null : getGiftFontUrlMap().get(giftId);
        // For example, if gift "a" is indexed to font1, "a" yields font1 and "b" yields
        // defaultFontUrl, which may itself be null.
        return url != null ? url : defaultFontUrl;
    }

    // —· 获取全量字体 URL 集合 ·—
    public List<String> getAllFontUrls() {
        Object result = PatchProxy.apply(null, this, CustomGiftFontConfig.class, "2");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }
        // The volatile field is read once into a local, so the common path costs one volatile read
        // and no lock.
        List<String> cached = allFontUrls;
        if (cached != null) {
            return cached;
        }
        synchronized (this) {
            // The field is checked again under the lock, since another thread may have built the
            // list between the unlocked read and acquiring the monitor.
            if (allFontUrls == null) {
                // The LinkedHashSet drops URLs shared by several gifts, and its order follows
                // HashMap value iteration. getGiftFontUrlMap locks this again, which is fine
                // because the monitor is reentrant.
                Set<String> urls = new LinkedHashSet<>(getGiftFontUrlMap().values());
                // The default is added only if it is non-empty and not already present. For
                // example, index values {f1, f2} with default f1 still give two URLs.
                if (defaultFontUrl != null && !defaultFontUrl.isEmpty()) {
                    urls.add(defaultFontUrl);
                }
                // The URLs are copied into an unmodifiable list, so callers cannot alter the
                // cached result.
                allFontUrls = Collections.unmodifiableList(new ArrayList<>(urls));
            }
            return allFontUrls;
        }
    }

    // —· 构建礼物ID与字体URL的映射 ·—
    public final Map<String, String> getGiftFontUrlMap() {
        Object result = PatchProxy.apply(null, this, CustomGiftFontConfig.class, "3");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        Map<String, String> cached = giftFontUrlMap;
        if (cached != null) {
            return cached;
        }
        synchronized (this) {
            if (giftFontUrlMap == null) {
                // The map is built in a local and assigned only once it is complete, so unlocked
                // readers never see a partially filled index.
                Map<String, String> map = new HashMap<>();
                if (resourceInfos != null) {
                    for (CustomGiftFontItem item : resourceInfos) {
                        // Items that are null, lack an id list, or have a null or empty fontUrl
                        // contribute nothing.
                        if (item != null && item.giftIds != null && item.fontUrl != null && !item.fontUrl.isEmpty()) {
                            for (String giftId : item.giftIds) {
                                // The first mapping wins: if two items list the same id, the
                                // earlier item's URL is kept. Null and empty ids are ignored.
                                if (giftId != null && !giftId.isEmpty() && !map.containsKey(giftId)) {
                                    map.put(giftId, item.fontUrl);
                                }
                            }
                        }
                    }
                }
                // This volatile write publishes the finished map to readers on the unlocked path.
                giftFontUrlMap = map;
            }
            return giftFontUrlMap;
        }
    }

    // —· 单条字体配置项，绑定礼物ID与字体URL ·—
    public static class CustomGiftFontItem extends BaseItem {
        @SerializedName("giftIds")
        public List<String> giftIds = new ArrayList<>();
        @SerializedName("fontUrl")
        public String fontUrl;
    }
}
