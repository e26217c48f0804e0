/*
 * Holds the beauty and deform filters and the one context currently applied to them. Switching
 * contexts zeroes the old context's values on the filters, links the new context back to this
 * manager, and then replays the new context's values. Passing the current context again does
 * nothing.
 */
package com.kwai.sun.hisense.ui.record.beauty;

public class KSBeautyFiltersManager {

    public KSIntensityAdjustable beautyFilter;
    public KSIntensityAdjustable deformFilter;

    public KSBeautyFiltersManager(KSIntensityAdjustable beautyFilter, KSIntensityAdjustable deformFilter) {
        this.beautyFilter = beautyFilter;
        this.deformFilter = deformFilter;
    }

    private KSBeautyFiltersContext context;

    public void setBeautyFiltersContext(KSBeautyFiltersContext context) {
        if (this.context != context) {
            if (this.context != null) {
                this.context.clearIntensitiesFromCurrentManager();
            }

            this.context = context;
            this.context.filtersManager = this;

            this.context.applyIntensitiesToCurrentManager();
        }
    }
}
