/*
 * Stores one preset's intensities by filter category and subcategory, and pushes them to the
 * filters manager it is attached to. setIntensity records a value and, once a manager is attached,
 * forwards it to the matching filter at once. When KSBeautyFiltersManager switches contexts, it
 * calls clearIntensitiesFromCurrentManager on the old context and applyIntensitiesToCurrentManager
 * on the new one. Both walk every stored subcategory of each category.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import java.util.HashMap;
import java.util.Map;

public class KSBeautyFiltersContext {

    /**
     * Keyed by subcategory; the beauty category (ordinal 0) and the deform category (ordinal 1)
     * each keep their own map.
     */
    private HashMap<Integer, Float> beautyIntensities = new HashMap<Integer, Float>();
    private HashMap<Integer, Float> deformIntensities = new HashMap<Integer, Float>();

    /**
     * Set by KSBeautyFiltersManager when it adopts this context; while it is null, setIntensity
     * only records values.
     */
    public KSBeautyFiltersManager filtersManager;

    /**
     * A subcategory that was never set reads as 0, so an unset deform subcategory returns 0f.
     */
    public float intensityForCategory(Integer category, Integer subCategory) {
        HashMap<Integer, Float> intensities = this.intensitiesForCategory(category);
        Float intensity = intensities.get(subCategory);
        return intensity != null ? intensity.floatValue() : 0f;
    }

    public void setIntensity(float intensity, Integer category, Integer subCategory) {
        HashMap<Integer, Float> intensities = this.intensitiesForCategory(category);
        intensities.put(subCategory, new Float(intensity));

        KSIntensityAdjustable adjustable = this.filterForCategory(category);
        if (adjustable != null) {
            adjustable.setIntensityForCategory(intensity, subCategory);
        }
    }

    private HashMap<Integer, Float> intensitiesForCategory(Integer category) {
        HashMap<Integer, Float> intensities = null;
        // The category number is an ordinal of KSBeautyFilterCategory, so values outside 0 to 2
        // throw ArrayIndexOutOfBoundsException; the count entry falls to default and yields null.
        KSBeautyFilterCategory filterCategory = KSBeautyFilterCategory.values()[category];
        switch (filterCategory) {
            case KSBeautyFilterCategoryBeauty:
                intensities = this.beautyIntensities;
                break;
            case KSBeautyFilterCategoryDeform:
                intensities = this.deformIntensities;
                break;
            default:
                break;
        }
        return intensities;
    }

    private KSIntensityAdjustable filterForCategory(Integer category) {
        KSIntensityAdjustable filter = null;
        KSBeautyFilterCategory filterCategory = KSBeautyFilterCategory.values()[category];
        if (this.filtersManager != null) {
            switch (filterCategory) {
                case KSBeautyFilterCategoryBeauty:
                    filter = (KSIntensityAdjustable) this.filtersManager.beautyFilter;
                    break;
                case KSBeautyFilterCategoryDeform:
                    filter = (KSIntensityAdjustable) this.filtersManager.deformFilter;
                    break;
                default:
                    break;
            }
        }
        return filter;
    }

    public void clearIntensitiesFromCurrentManager() {
        // Runs over the ordinals below the count entry, that is 0 and 1, and sends 0 for every
        // stored subcategory, so the filters stop showing this context's values.
        for (int category = 0; category < KSBeautyFilterCategory.KSBeautyFilterCategoryCount.ordinal(); category++) {
            HashMap<Integer, Float> intensities = this.intensitiesForCategory(category);
            KSIntensityAdjustable adjustable = this.filterForCategory(category);
            // Stops the whole loop at the first category that has no filter.
            if (adjustable == null) {
                break;
            }
            for (Map.Entry<Integer, Float> entry : intensities.entrySet()) {
                adjustable.setIntensityForCategory(0, ((Integer) entry.getKey()).intValue());
            }
        }
    }

    public void applyIntensitiesToCurrentManager() {
        for (int category = 0; category < KSBeautyFilterCategory.KSBeautyFilterCategoryCount.ordinal(); category++) {
            HashMap<Integer, Float> intensities = this.intensitiesForCategory(category);
            KSIntensityAdjustable adjustable = this.filterForCategory(category);
            if (adjustable == null) {
                break;
            }
            for (Map.Entry<Integer, Float> entry : intensities.entrySet()) {
                // Replays each stored value; a deform map of {3: 0.5} sends 0.5 for subcategory 3
                // to the deform filter.
                adjustable.setIntensityForCategory(entry.getValue(), ((Integer) entry.getKey()).intValue());

            }
        }
    }

    /**
     * Ordinals double as the category numbers used in configs; the last entry only marks how many
     * real categories exist.
     */
    public enum KSBeautyFilterCategory {
        KSBeautyFilterCategoryBeauty,
        KSBeautyFilterCategoryDeform,
        KSBeautyFilterCategoryCount
    }

}
