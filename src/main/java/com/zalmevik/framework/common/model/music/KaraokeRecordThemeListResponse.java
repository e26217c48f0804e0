/*
 * Gson-mapped theme list response with selected and default theme ids, position settings, a
 * smart-theme prefix, an enable flag and a list of resource configs. getFlattenThemes turns that
 * list into a new list of flattened record themes.
 */
package com.zalmevik.framework.common.model.music;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KaraokeRecordThemeListResponse extends BaseItem {
    @SerializedName("selectedThemeId")
    public String selectedThemeId;
    @SerializedName("defaultThemeId")
    public String defaultThemeId;
    @SerializedName("posTheme")
    public String posTheme;
    @SerializedName("defaultPosTheme")
    public String defaultPosTheme;
    @SerializedName("enableKaraokeRecordTheme")
    public boolean enableKaraokeRecordTheme;
    @SerializedName("themes")
    public List<KtvResourceConfig> themes;
    @SerializedName("smartPosTheme")
    public String smartPosTheme;
    @SerializedName("smartThemeNamePrefix")
    public String smartThemeNamePrefix;

    public List<KtvResourceConfig> getFlattenThemes() {
        Object result = PatchProxy.apply(null, this, KaraokeRecordThemeListResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (List<KtvResourceConfig>) result;
        }
        // Null or empty themes yield the shared immutable empty list, so callers must not add to
        // the result in that case.
        if (themes == null || themes.isEmpty()) {
            return Collections.emptyList();
        }
        //noinspection Convert2Diamond
        final ArrayList<KtvResourceConfig> flattenedThemes = new ArrayList<KtvResourceConfig>(themes.size());
        for (KtvResourceConfig theme : themes) {
            // Null entries are dropped, so the result can be shorter than themes. For example, [a,
            // null, b] gives two flattened items.
            if (theme != null) {
                flattenedThemes.add(theme.flattenedRecordTheme());
            }
        }
        // A fresh mutable list is built on every call; nothing is cached between calls.
        return flattenedThemes;
    }
}
