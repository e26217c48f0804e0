package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

/**
 * One face block plus a list of programs. Both start null.
 */
public class MagicEmojiConfig$FeedForwardConfig implements Serializable {
    @c(a = "face")
    public MagicEmojiConfig$FeedForwardFaceConfig feedForwardFaceConfig;
    @c(a = "programs")
    public List<MagicEmojiConfig$FeedForwardProgramConfig> feedForwardProgramConfigs;
}
