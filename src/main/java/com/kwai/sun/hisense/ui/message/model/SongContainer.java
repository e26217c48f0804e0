package com.kwai.sun.hisense.ui.message.model;

import com.google.gson.annotations.SerializedName;

public class SongContainer{
    @SerializedName("song")
    public SongDetail song;
}
