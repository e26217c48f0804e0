/*
 * A named preset that lists which components to apply and at what intensity.
 */
package com.kwai.sun.hisense.ui.record.beauty;

import java.util.List;

public class KSBeautyPreset {
    public Integer id;
    public String logName;
    public String iconName;
    public String displayName;
    public List<KSBeautyPresetComponent> components;

}
