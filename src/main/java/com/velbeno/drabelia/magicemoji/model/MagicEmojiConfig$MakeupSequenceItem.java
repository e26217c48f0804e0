/*
 * Frame sequence for a makeup layer, given as a folder name, a frame count and a total duration,
 * each zero or null when absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$MakeupSequenceItem implements Serializable {
    private static final long serialVersionUID = -3863097799413365427L;
    @SerializedName("folderName")
    public String mFolderName;
    @SerializedName("frameCount")
    public int mFrameCount;
    @SerializedName("totalDuration")
    public int mTotalDuration;
}
