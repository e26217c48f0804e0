package com.zalmevik.framework.common.model.music;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The challenge (play-method) entrance card that the duet banner response carries and
 * MusicPlayingMethodJoinView shows: a title, rotating subtitles, a button, and the two colours of
 * the card's gradient background (colour strings such as "#FF6A3D").
 */
public class ChallengeEntranceCard implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("subtitleList")
    public List<String> subtitleList = new ArrayList<>();

    @SerializedName("btnTxt")
    public String btnTxt;

    @SerializedName("btnTxtColor")
    public String btnTxtColor;

    @SerializedName("backgroundColorBegin")
    public String backgroundColorBegin;

    @SerializedName("backgroundColorEnd")
    public String backgroundColorEnd;
}
