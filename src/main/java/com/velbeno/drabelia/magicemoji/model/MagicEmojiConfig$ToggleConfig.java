package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$ToggleConfig implements Serializable {
    private static final long serialVersionUID = -8086154907173295903L;
    @c(a = "lv")
    public int mLevel = 0;
    @c(a = "types")
    public int[] mTriggerTypes;
    @c(a = "range")
    public int[] mTriggerSignals;
    @c(a = "type")
    @Deprecated
    public int mTriggerType;
    @c(a = "not")
    public int mNot;
    @c(a = "default")
    public int mDefault;
    @c(a = "isReset")
    public int isReset;
    /**
     * Starts null rather than empty.
     */
    @c(a = "faces")
    public List<Integer> mFaces = null;
    @c(a = "keepFrames")
    public int keepFrames;
    /**
     * Read from the key "keepTimes" into a long.
     */
    @c(a = "keepTimes")
    public long keepTime;
    @c(a = "keepState")
    public boolean mKeepState = false;
    /**
     * Starts at 3, which matches neither USE_FRONT_CAMERA (1) nor USE_BACK_CAMERA (2).
     */
    @c(a = "camera")
    public int mCameraFacing = 3;
}
