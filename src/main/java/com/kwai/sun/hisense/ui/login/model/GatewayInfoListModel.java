/*
 * BaseItem data holder for a list of GatewayInfoModel endpoints plus a token and a video id,
 * exposed through plain getters and setters.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class GatewayInfoListModel extends BaseItem {
    /**
     * Starts as an empty list, so getEndpoints is non-null unless setEndpoints is given null.
     */
    private ArrayList<GatewayInfoModel> endpoints = new ArrayList<>();
    private String token;
    private String videoId;

    public ArrayList<GatewayInfoModel> getEndpoints() {
        return endpoints;
    }

    public String getToken() {
        return token;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show here.
     */
    public void setEndpoints(ArrayList<GatewayInfoModel> endpoints) {
        this.endpoints = endpoints;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
