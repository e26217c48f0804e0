/*
 * Holds one beauty component as Gson reads it from the beauty config; category picks the filter,
 * and each subcategory receives the preset's intensity.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import java.util.List;

public class KSBeautyComponent {
    public int logFeature;
    public Integer id;
    public boolean hidden;
    public String logName;
    public String iconName;
    public String displayNameKey;
    public boolean hasNegativeValue;
    public float maximumValue;
    public float minimumValue;
    public String mvparamGroupKey;
    public String mvparamKey;
    public Integer category;
    public List<Integer> subcategory;
}
