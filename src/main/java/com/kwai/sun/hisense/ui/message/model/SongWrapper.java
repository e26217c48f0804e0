/*
 * Gson-mapped holder whose single field receives the JSON "song" object as a SongDetail.
 */
package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;

public class SongWrapper {
    @SerializedName("song")
    public SongDetail song;
}
