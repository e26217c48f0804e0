/*
 * Names a script and lists the integer trigger types it handles; MagicEmojiConfig reads this block
 * from scriptCtr.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$ScriptManagerConfig implements Serializable {
    @SerializedName("triggers")
    public int[] mTriggerTypes;
    @SerializedName("name")
    public String mScriptName;
}
