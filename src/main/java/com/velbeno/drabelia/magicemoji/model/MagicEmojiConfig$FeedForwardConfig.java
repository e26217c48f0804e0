/*
 * Pairs one face setup with an ordered list of shader program setups; both stay null if their keys
 * are missing.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$FeedForwardConfig implements Serializable {
    @SerializedName("face")
    public MagicEmojiConfig$FeedForwardFaceConfig feedForwardFaceConfig;
    @SerializedName("programs")
    public List<MagicEmojiConfig$FeedForwardProgramConfig> feedForwardProgramConfigs;
}
