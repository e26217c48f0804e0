/*
 * Gson model of one achievement category: task counts for the category, the current task's name,
 * description, progress and target, plus decoration strings and action links. mockData builds
 * three fixed sample entries in code rather than from JSON.
 */
package com.kwai.hisense.features.usercenter.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UserAchievementCategory extends BaseItem {
    @SerializedName("category")
    public String category;

    @SerializedName("taskSum")
    public int taskSum;

    @SerializedName("taskComplete")
    public int taskComplete;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskDesc")
    public String taskDesc;

    @SerializedName("groupType")
    public int groupType;

    public AuthorInfo.MedalInfo firstMedalInfo;

    @SerializedName("taskProgress")
    public int taskProgress;

    @SerializedName("taskTarget")
    public int taskTarget;

    /**
     * When PatchProxy returns anything other than PatchProxyResult.class, that value is returned
     * as the list and the samples below are never built.
     */
    public static List<UserAchievementCategory> mockData() {
        Object result = PatchProxy.apply(null, null, UserAchievementCategory.class, "1");
        if (result != PatchProxyResult.class) {
            return (List<UserAchievementCategory>) result;
        }
        // Each sample gives taskComplete out of taskSum and taskProgress out of taskTarget: the
        // first is 1 of 7 done with progress 4 of 6, the second 7 of 7 with 41 of 66, the third 1
        // of 7 with 0 of 1. groupType and firstMedalInfo stay at 0 and null.
        List<UserAchievementCategory> list = new ArrayList<>();
        UserAchievementCategory userAchievementCategory = new UserAchievementCategory();
        userAchievementCategory.category = "作品成就";
        userAchievementCategory.taskSum = 7;
        userAchievementCategory.taskComplete = 1;
        userAchievementCategory.taskName = "公开发布作品";
        userAchievementCategory.taskDesc = "可获得 头像挂件";
        userAchievementCategory.taskProgress = 4;
        userAchievementCategory.taskTarget = 6;
        list.add(userAchievementCategory);

        UserAchievementCategory userAchievementCategory1 = new UserAchievementCategory();
        userAchievementCategory1.category = "社交成就";
        userAchievementCategory1.taskSum = 7;
        userAchievementCategory1.taskComplete = 7;
        userAchievementCategory1.taskName = "点赞作品";
        userAchievementCategory1.taskDesc = "可获得 头像挂件";
        userAchievementCategory1.taskProgress = 41;
        userAchievementCategory1.taskTarget = 66;
        list.add(userAchievementCategory1);

        UserAchievementCategory userAchievementCategory2 = new UserAchievementCategory();
        userAchievementCategory2.category = "限定成就";
        userAchievementCategory2.taskSum = 7;
        userAchievementCategory2.taskComplete = 1;
        userAchievementCategory2.taskName = "回森创世官";
        userAchievementCategory2.taskDesc = "可获得 头像挂件";
        userAchievementCategory2.taskProgress = 0;
        userAchievementCategory2.taskTarget = 1;
        list.add(userAchievementCategory2);
        return list;
    }

    /**
     * Both lists start empty, so an instance built in code, as in mockData, never holds null here;
     * an explicit JSON null can still set them to null.
     */
    @SerializedName("taskDecoration")
    public List<String> taskDecoration = new ArrayList<>();

    @SerializedName("taskAction")
    public List<AuthorInfo.MedalInfo.ShortLinkInfo> taskAction = new ArrayList<>();
}
