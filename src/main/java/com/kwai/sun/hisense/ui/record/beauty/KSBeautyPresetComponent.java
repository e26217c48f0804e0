/*
 * Pairs a component id with the intensity a preset gives it.
 */
package com.kwai.sun.hisense.ui.record.beauty;

public class KSBeautyPresetComponent {
    public Integer id;
    public float intensity;
}
