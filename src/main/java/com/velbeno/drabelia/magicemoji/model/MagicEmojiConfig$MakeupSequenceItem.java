package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * A folder of frames. mFrameCount and mTotalDuration start at 0.
 */
public class MagicEmojiConfig$MakeupSequenceItem implements Serializable {
    private static final long serialVersionUID = -3863097799413365427L;
    @c(a = "folderName")
    public String mFolderName;
    @c(a = "frameCount")
    public int mFrameCount;
    @c(a = "totalDuration")
    public int mTotalDuration;
}
