/*
 * Lets a filters context push one subcategory's intensity to either filter.
 */
package com.kwai.sun.hisense.ui.record.beauty;

public interface KSIntensityAdjustable {
    void setIntensityForCategory(float intensity, Integer category);
}
