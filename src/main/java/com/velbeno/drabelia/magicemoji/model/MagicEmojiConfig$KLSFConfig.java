/*
 * Holds a single string read from the name key.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$KLSFConfig implements Serializable {
    @SerializedName("name")
    public String name;
}
