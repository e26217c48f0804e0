/*
 * One entry in MagicEmojiConfig's manager list, describing when a toggle fires: trigger types and
 * signal ranges, level, negation and default values, a reset flag, a face list, keep frames and
 * times, and a camera setting.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$ToggleConfig implements Serializable {
    private static final long serialVersionUID = -8086154907173295903L;
    @SerializedName("lv")
    public int mLevel = 0;
    @SerializedName("types")
    public int[] mTriggerTypes;
    @SerializedName("range")
    public int[] mTriggerSignals;
    @SerializedName("type")
    @Deprecated
    public int mTriggerType;
    @SerializedName("not")
    public int mNot;
    @SerializedName("default")
    public int mDefault;
    @SerializedName("isReset")
    public int isReset;
    @SerializedName("faces")
    public List<Integer> mFaces = null;
    @SerializedName("keepFrames")
    public int keepFrames;
    @SerializedName("keepTimes")
    public long keepTime;
    @SerializedName("keepState")
    public boolean mKeepState = false;
    /**
     * The default of 3 differs from both MagicEmojiConfig.USE_FRONT_CAMERA (1) and USE_BACK_CAMERA
     * (2).
     */
    @SerializedName("camera")
    public int mCameraFacing = 3;
}
