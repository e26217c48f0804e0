/*
 * Wraps a lookup filter so that items from a config list can be chosen by lookup id, list index or
 * neighbor, applied to the plugin-backed filter and shown on an optional button. The constructor
 * loads the config and picks the first item as current but does not apply it. Every switch path
 * then goes through setLookupByItem, which updates currentItem, the filter and the button label
 * together and returns the item's index.
 */
package com.kwai.sun.hisense.ui.record.filter;

import android.content.Context;
import android.widget.Button;

import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;

public class KSLookupFilterHandler {
    public static final String PREF_KEY_FILTER_SELECT = "pref_key_filter_select";

    private KSLookupFilter filter;
    private KSLookupFilterItem currentItem;
    private Button lookupButton;
    private KSLookupFilterConfig config;


    public KSLookupFilterHandler(FacelessPlugin plugin, Context context, Button button) {
        filter = new KSLookupFilter(plugin);
        config = new KSLookupFilterConfig(context, KSLookupFilterHelper.getLookupRootSourcePath(context));
        lookupButton = button;

        // currentItem stays null when the config has no items, and nothing is sent to the filter
        // here.
        if (config != null && !CollectionUtils.isEmpty(config.items)) {
            currentItem = config.items.get(0);
        }
    }

    public KSLookupFilterItem getCurFilterItem() {
        return currentItem;
    }

    public KSLookupFilterConfig getConfig() {
        return config;
    }

    public int switchFilterWithLookupId(int lookupId, float lookupIntensity) {
        for (KSLookupFilterItem filterItem : config.items) {
            if (filterItem.lookupID == lookupId) {
                currentItem = filterItem;
                // The intensity is written into the item before it is applied, so the filter
                // receives the new value.
                filterItem.intensity = lookupIntensity;
                setLookupByItem(filterItem);

                return config.items.indexOf(filterItem);
            }
        }

        // An unknown id falls back to the first item with its stored intensity, and 0 is returned
        // as its index.
        setLookupByItem(config.items.get(0));
        return 0;
    }


    public void switchFilterWithIndex(int index) {
        // index must lie within the item list.
        final KSLookupFilterItem filterItem = config.items.get(index);
        if (filterItem != null) {
            setLookupByItem(filterItem);
        }
    }

    public int setLookupByItem(KSLookupFilterItem filterItem) {
        currentItem = filterItem;
        filter.setLookupFilter(filterItem);

        if (lookupButton != null) {
            // The label is a fixed prefix followed by the item name.
            lookupButton.setText("滤镜:" + filterItem.name);
        }

        return config.items.indexOf(filterItem);
    }

    public KSLookupFilterItem getPreLookUpItem(int currentIndex) {
        int preIndex = currentIndex - 1;

        // This wraps around. With 5 items, currentIndex 0 gives -1, which becomes 4, and an index
        // past the end such as 6 gives 5, which resets to 0.
        if (preIndex < 0) {
            preIndex = config.items.size() - 1;
        }

        if (preIndex > config.items.size() - 1) {
            preIndex = 0;
        }


        return config.items.get(preIndex);
    }


    public KSLookupFilterItem getNextLookUpItem(int currentIndex) {

        int nextIndex = currentIndex + 1;
        // With 5 items, currentIndex 4 wraps to 0, and a negative input such as -3 yields -2,
        // which is clamped to 0 below.
        if (nextIndex > config.items.size() - 1) {
            nextIndex = 0;
        }

        if (nextIndex < 0) {
            nextIndex = 0;
        }


        return config.items.get(nextIndex);
    }

}
