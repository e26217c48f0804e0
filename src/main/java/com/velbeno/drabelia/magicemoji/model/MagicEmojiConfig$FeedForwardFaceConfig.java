/*
 * Face options for the feed-forward pipeline: the multi-face and posture flags default to false,
 * and pointIndexes stays null when absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$FeedForwardFaceConfig implements Serializable {
    @SerializedName("needMultiFace")
    public boolean needMultiFace;
    @SerializedName("needPosture")
    public boolean needPosture;
    @SerializedName("pointIndexes")
    public int[] pointIndexes;
}
