/*
 * Builds the filter list by merging a config saved in preferences under PREF_KEY_FILTER with the
 * config bundled in assets, parsing both with Gson. If the versions match, the saved items are
 * used as stored. Otherwise the asset items are used, with root paths filled in and saved
 * intensities carried over by lookupID. When nothing is saved, every asset item starts at
 * intensity 0.75. Failures are caught and logged or printed, so the fields can stay unset.
 */
package com.kwai.sun.hisense.ui.record.filter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.camerasdk.utils.IOUtils;
import com.kwai.logger.KwaiLog;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.velbeno.utility.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class KSLookupFilterConfig extends BaseItem {
    private String TAG = "KSLookupFilterConfig";
    public static final String FILTER_CONFIG_FILE = "filter_config.json";

    public static final String PREF_KEY_FILTER = "pref_key_filter";
    public Integer version;
    public List<KSLookupFilterItem> items;

    public KSLookupFilterConfig(Context context, String rootPath) {
        KSLookupFilterConfig lastFilterConfig = null;
        try {
            String lastFilterStr = PreferenceUtils.getDefaultString(GlobalData.app(), PREF_KEY_FILTER, "");
            if (!StringUtils.isEmpty(lastFilterStr)) {
                lastFilterConfig = new Gson().fromJson(lastFilterStr,
                        new TypeToken<KSLookupFilterConfig>() {
                        }.getType());
            }
        } catch (Exception e) {
            // A failed read of the saved config is logged, and loading goes on as if nothing had
            // been saved. Only if logging itself throws does the constructor return with no fields
            // set.
            try {
                KwaiLog.c(TAG, "KSLookupFilterConfig last config failed=" + e.getMessage());
            } catch (Exception logException) {
                logException.printStackTrace();
                return;
            }
        }

        String data = null;
        KSLookupFilterConfig config = null;
        try {
            data = IOUtils.getAssetsFile(FILTER_CONFIG_FILE, context);
            config = new Gson().fromJson(data, new TypeToken<KSLookupFilterConfig>() {
            }.getType());
            if (lastFilterConfig != null) {
                // Objects.equals counts two null versions as equal. In that case the saved items
                // are reused as stored, without setRootPath or any intensity change.
                if (Objects.equals(lastFilterConfig.version, config.version)) {
                    this.items = lastFilterConfig.items;
                    this.version = lastFilterConfig.version;
                } else {
                    // Carry the saved intensities over to the new config's items
                    HashMap<Integer, Float> lastIntensitys = new HashMap<>();
                    // This is keyed by lookupID. If the saved list repeats an ID, the later
                    // intensity wins.
                    for (KSLookupFilterItem lastItem : lastFilterConfig.items) {
                        lastIntensitys.put(lastItem.lookupID, lastItem.intensity);
                    }
                    this.version = config.version;
                    this.items = config.items;
                    for (int i = 0; i < this.items.size(); i++) {
                        // setRootPath appends to lookupPaths, so it is called only for items that
                        // have no root path yet.
                        if (this.items.get(i).rootPath == null) {
                            this.items.get(i).setRootPath(rootPath);
                        }
                        // The asset intensity becomes the default before a saved value replaces
                        // it. For example, asset 0.6 and saved 0.9 give intensity 0.9 and
                        // intensityDefault 0.6.
                        this.items.get(i).intensityDefault = this.items.get(i).intensity;
                        if (lastIntensitys.containsKey(this.items.get(i).lookupID)) {
                            this.items.get(i).intensity = lastIntensitys.get(this.items.get(i).lookupID);
                        }
                    }
                }
            } else {
                this.version = config.version;
                this.items = config.items;
                for (KSLookupFilterItem item : this.items) {
                    if (item.rootPath == null) {
                        item.setRootPath(rootPath);
                    }
                    // This overrides whatever intensity the asset gives, so both intensity and
                    // intensityDefault end up at 0.75.
                    item.intensity = 0.75f;
                    item.intensityDefault = item.intensity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one name per item in list order, keeping duplicates and null names.
     */
    public List<String> getFilterNames() {
        List<String> filterNames = new ArrayList<>();
        for (KSLookupFilterItem item : items) {
            filterNames.add(item.name);
        }
        return filterNames;
    }
}
