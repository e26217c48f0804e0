package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * A script name with an int array of trigger types. Both start null.
 */
public class MagicEmojiConfig$ScriptManagerConfig implements Serializable {
    @c(a = "triggers")
    public int[] mTriggerTypes;
    @c(a = "name")
    public String mScriptName;
}
