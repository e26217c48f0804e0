/*
 * Gson model of one achievement category: its name, a group type, how many tasks it holds and how
 * many are done, and the current task's name, description, progress and target. taskDecoration and
 * taskAction start as empty lists, so they stay non-null when the JSON omits those keys. mockData
 * builds a fixed three-entry list in code.
 */
package com.kwai.sun.hisense.ui.mine.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.ArrayList;
import java.util.List;

public class UserAchievementCategory extends BaseItem {

    @SerializedName("category")
    public String category;

    @SerializedName("groupType")
    public int groupType;

    @SerializedName("taskSum")
    public int taskSum;

    @SerializedName("taskComplete")
    public int taskComplete;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskDesc")
    public String taskDesc;

    @SerializedName("taskProgress")
    public int taskProgress;

    @SerializedName("taskTarget")
    public int taskTarget;

    @SerializedName("taskDecoration")
    public List<String> taskDecoration = new ArrayList<>();

    @SerializedName("taskAction")
    public List<AuthorInfo.MedalInfo.ShortLinkInfo> taskAction = new ArrayList<>();


    public AuthorInfo.MedalInfo firstMedalInfo;

    /**
     * Builds sample categories by hand, setting name, task counts and progress while leaving
     * groupType 0, firstMedalInfo null and both lists empty. For example, the second entry reports
     * 7 of 7 tasks complete while its current task stands at 41 of 66.
     */
    public static List<UserAchievementCategory> mockData() {

        List<UserAchievementCategory> result = new ArrayList<>();

        UserAchievementCategory category1 = new UserAchievementCategory();
        category1.category = "作品成就";
        category1.taskSum = 7;
        category1.taskComplete = 1;
        category1.taskName = "公开发布作品";
        category1.taskDesc = "可获得 头像挂件";
        category1.taskProgress = 4;
        category1.taskTarget = 6;
        result.add(category1);

        UserAchievementCategory category2 = new UserAchievementCategory();
        category2.category = "社交成就";
        category2.taskSum = 7;
        category2.taskComplete = 7;
        category2.taskName = "点赞作品";
        category2.taskDesc = "可获得 头像挂件";
        category2.taskProgress = 41;
        category2.taskTarget = 66;
        result.add(category2);


        UserAchievementCategory category3 = new UserAchievementCategory();
        category3.category = "限定成就";
        category3.taskSum = 7;
        category3.taskComplete = 1;
        category3.taskName = "回森创世官";
        category3.taskDesc = "可获得 头像挂件";
        category3.taskProgress = 0;
        category3.taskTarget = 1;
        result.add(category3);

        return result;
    }

}
