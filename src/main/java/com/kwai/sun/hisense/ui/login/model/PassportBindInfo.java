/*
 * Response model for account binding: an optional bound phone string plus a list of linked social
 * accounts, each with a nickname and service name, mapped from JSON keys by Gson.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class PassportBindInfo extends BaseItem {
    @SerializedName("bindPhone")
    public String bindPhone;
    /**
     * Starts as an empty list, which stays in place when the parsed JSON has no such key.
     */
    @SerializedName("bindSnsDetail")
    public List<BindInfo> bindSnsDetail = new ArrayList<>();

    public static class BindInfo extends BaseItem {
        @SerializedName("nickName")
        public String nickName;

        @SerializedName("snsName")
        public String snsName;
    }
}
