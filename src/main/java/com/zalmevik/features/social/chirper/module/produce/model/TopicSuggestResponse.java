/*
 * Gson-mapped topic suggestions with a list of chirpers and a list of topics. Each nested type
 * holds only an identifier and display text. Both lists start empty, so callers can iterate
 * without null checks when the JSON leaves them out.
 */
package com.zalmevik.features.social.chirper.module.produce.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TopicSuggestResponse extends BaseItem {

    @SerializedName("chirpers")
    public List<Chirper> chirpers = new ArrayList<>();

    @SerializedName("list")
    public List<Topic> list = new ArrayList<>();

    public String initTopic;

    public static class Topic extends BaseItem {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }

    public static class Chirper extends BaseItem {

        @SerializedName("userId")
        public String userId;

        @SerializedName("headUrl")
        public String headUrl;

        @SerializedName("nickName")
        public String nickName;

    }
}
