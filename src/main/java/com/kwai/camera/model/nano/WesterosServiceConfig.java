/*
 * Integer constants grouped by name prefix. The groups overlap in value: Free, CameraWesteros,
 * _1080P, _1x1 and BEAUTY_TYPE_NONE are all 0, so a number has meaning only together with the
 * field it is stored in.
 */
package com.kwai.camera.model.nano;

public interface WesterosServiceConfig {
    public static final int BEAUTY_TYPE_ALL = 3;
    public static final int BEAUTY_TYPE_BEAUTY = 1;
    public static final int BEAUTY_TYPE_DEFORM = 2;
    public static final int BEAUTY_TYPE_NONE = 0;
    public static final int CameraWesteros = 0;
    public static final int EditWesteros = 1;
    public static final int Free = 0;
    public static final int _1080P = 0;
    public static final int _1x1 = 0;
    public static final int _360P = 3;
    public static final int _3x4 = 1;
    public static final int _540P = 2;
    public static final int _720P = 1;
    public static final int _9x16 = 2;
    public static final int _Full = 3;
    /**
     * The beautify version numbers skip 1 and 2, running from the default 0 to 3 and then up to
     * 12.
     */
    public static final int kBeautifyVersion3 = 3;
    public static final int kBeautifyVersion4 = 4;
    public static final int kBeautifyVersion4_Downgrade = 5;
    public static final int kBeautifyVersionDefault = 0;
    public static final int kBeautifyVersionG1 = 6;
    public static final int kBeautifyVersionG1se = 7;
    public static final int kBeautifyVersionG2 = 8;
    public static final int kBeautifyVersionG2p = 9;
    public static final int kBeautifyVersionG2se = 10;
    public static final int kBeautifyVersionG3 = 11;
    public static final int kBeautifyVersionG3se = 12;
}
