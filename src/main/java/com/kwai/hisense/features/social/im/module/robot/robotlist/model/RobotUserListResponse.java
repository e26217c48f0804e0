/*
 * Wraps a bot list read from botList and an integer limit read from aiBot3CountLimit.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class RobotUserListResponse extends BaseItem {

    @SerializedName("aiBot3CountLimit")
    public int aiBot3CountLimit;
    /**
     * Starts as an empty list, so a directly constructed response has a non-null list.
     */
    @SerializedName("botList")
    public List<RobotUser> botList = new ArrayList<>();
}
