/*
 * Holds landing data for the game: whether users may submit topics, a description text, the list
 * of topic categories and the robot's profile. Each TorreNorTopicType pairs a display name with an
 * integer code. RobotInfo is reused by TorreNorSessionInfo and TorreNorSessionMessage.
 */
package com.zalmevik.features.social.torrenor.module.main.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class TorreNorSquareInfo extends BaseItem {

    @SerializedName("allowSubmitTopic")
    public boolean allowSubmitTopic;

    @SerializedName("gameDescription")
    public String gameDescription;

    @SerializedName("types")
    public ArrayList<TorreNorTopicType> types;

    @SerializedName("robotInfo")
    public RobotInfo robotInfo;


    /**
     * Category entry, where typeName is the label shown for the category and type is its integer
     * code.
     */
    public static class TorreNorTopicType extends BaseItem{

        @SerializedName("typeName")
        public String typeName;

        @SerializedName("type")
        public int type;
    }

    /**
     * Robot profile; it has the same keys as TorreNorUserInfo but is a separate type.
     */
    public static class RobotInfo extends BaseItem{

        @SerializedName("userId")
        public int userId;

        @SerializedName("nickName")
        public String nickName;

        @SerializedName("realNickname")
        public String realNickname;

        @SerializedName("headUrl")
        public String headUrl;

        @SerializedName("followStatus")
        public int followStatus;
    }
}
