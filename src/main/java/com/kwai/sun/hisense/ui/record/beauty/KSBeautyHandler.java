/*
 * Builds the beauty pipeline from the asset configs and switches it between presets by level. The
 * constructor loads the config, creates the Westeros-backed beauty and deform filters under one
 * manager, and indexes presets and components by id. setBeautyLevel finds the preset with that id,
 * gets or builds its filters context, hands that context to the manager and updates the button
 * label. Contexts are cached per preset id, so each preset's intensities are computed only once.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Button;

import com.kwai.video.westeros.Westeros;

public class KSBeautyHandler {
    /**
     * Button labels indexed by level; having six entries limits valid levels to 0 through 5.
     */
    public static final String[] BEAUTIFY_LEVELS = {"美颜关", "美颜1级", "美颜2级", "美颜3级", "美颜4级", "美颜5级"};
    public static final int DEFAULT_BEAUTIFY_LEVEL = 3;

    private SparseArray<KSBeautyPreset> presetsById;
    private SparseArray<KSBeautyComponent> componentsById;

    private KSBeautyFiltersManager filtersManager;
    /**
     * Filters contexts keyed by preset id, filled on demand by contextForPreset.
     */
    private SparseArray<KSBeautyFiltersContext> contextCache;

    private Button beautyButton;

    public KSBeautyHandler(Westeros westeros, Context context, Button beautyButton) {
        KSBeautyConfig config = KSBeautyConfig.defaultConfig(context);
        KSBeautifyFilter beautyFilter = new KSBeautifyFilter(westeros);
        KSDeformFilter deformFilter = new KSDeformFilter(westeros, context);
        this.filtersManager = new KSBeautyFiltersManager(beautyFilter, deformFilter);
        this.presetsById = this.buildPresetMap(config);
        this.componentsById = this.buildComponentMap(config);
        this.contextCache = new SparseArray<KSBeautyFiltersContext>();

        this.beautyButton = beautyButton;
    }


    public void setBeautyLevel(int level) {
        // An out-of-range level is logged and ignored, which leaves the current preset and label
        // unchanged.
        if (level < 0 || level >= BEAUTIFY_LEVELS.length) {
            Log.e("KSBeautyHandler", "BeautyLevel out of index");
            return;
        }

        // The level is used directly as a preset id, so level 3 selects the preset whose id is 3.
        KSBeautyPreset beautyPreset = this.presetsById.get(level);
        KSBeautyFiltersContext context = this.contextForPreset(beautyPreset.id);
        this.filtersManager.setBeautyFiltersContext(context);
        if (this.beautyButton != null) {
            this.beautyButton.setText(BEAUTIFY_LEVELS[level]);
        }
    }

    private SparseArray<KSBeautyPreset> buildPresetMap(KSBeautyConfig config) {
        SparseArray<KSBeautyPreset> presets = new SparseArray<KSBeautyPreset>();

        // If two presets share an id, the later one replaces the earlier one in the map.
        for (KSBeautyPreset entity : config.presets) {
            presets.put(entity.id.intValue(), entity);
        }

        return presets;
    }

    private SparseArray<KSBeautyComponent> buildComponentMap(KSBeautyConfig config) {
        SparseArray<KSBeautyComponent> components = new SparseArray<KSBeautyComponent>();

        for (KSBeautyComponent component : config.components) {
            components.put(component.id.intValue(), component);
        }

        return components;
    }

    private KSBeautyFiltersContext contextForPreset(Integer presetID) {
        KSBeautyFiltersContext context = this.contextCache.get(presetID);

        if (context == null) {
            // Built on first use; later calls with the same id return the cached object, so the
            // same stored values are reused.
            context = this.buildFiltersContext(this.presetsById.get(presetID.intValue()));
            this.contextCache.put(presetID, context);
        }

        return context;
    }

    private KSBeautyFiltersContext buildFiltersContext(KSBeautyPreset preset) {
        KSBeautyFiltersContext context = new KSBeautyFiltersContext();
        for (KSBeautyPresetComponent presetComponent : preset.components) {
            Integer compnonentID = presetComponent.id;
            float intensity = presetComponent.intensity;
            KSBeautyComponent component = this.componentsById.get(compnonentID.intValue());
            // Preset entries that name an unknown component id are skipped.
            if (component != null) {
                this.applyComponent(intensity, component, context);
            }
        }
        return context;
    }

    private void applyComponent(float intensity, KSBeautyComponent component, KSBeautyFiltersContext context) {
        // One component can drive several subcategories, and each one gets the same preset
        // intensity within the component's category.
        for (Integer subcategory : component.subcategory) {
            context.setIntensity(intensity, component.category, subcategory);
        }
    }
}
