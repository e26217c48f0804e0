/*
 * Holds a user's profile, follow state and message counters as plain fields, each read and written
 * through a one-line getter and setter with no validation. Most strings start as empty text and
 * counters start at zero, so a fresh instance reads as blank rather than null. The two third-party
 * fields are the exception.
 */
package com.kwai.sun.hisense.ui.login.model;

import com.kwai.sun.hisense.ui.feed.model.VideoItem;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

/**
 * Marked deprecated, so the compiler warns at each place that uses it.
 */
@Deprecated
public class UserInfoModel extends BaseItem {

    /**
     * Follow codes. followStatus starts at 0, which equals NOT_FOLLOW. The codes skip 2 and jump
     * to 1000, so they do not form a contiguous range.
     */
    public static final int NOT_FOLLOW   = 0;
    public static final int MY_FOLLOW    = 1;
    public static final int MUTUAL_FOLLOW  = 3;
    public static final int OTHER_FOLLOW = 1000;

    /**
     * The only public field, with no getter or setter; callers read and assign it directly.
     */
    public  String  userId              = "";
    private String  userShowId          = "";
    private String  nickName            = "";
    private String  headUrl             = "";
    private String  introduction        = "";
    /**
     * Follower, following and video counts are held as strings. They carry whatever text was set
     * and must be parsed before any arithmetic.
     */
    private String  fansCount           = "";
    private String  followCount         = "";
    private String  videoCount          = "";
    /**
     * Birth date is split into three separate strings. Nothing checks that they form a valid date
     * or that all three are set together.
     */
    private String  birthYear           = "";
    private String  birthMonth          = "";
    private String  birthDay            = "";
    /**
     * Stored as a bare int with default 0; no codes for it are defined here.
     */
    private int     gender              = 0;
    private int     mvp                 = 0;
    private String  mvpDesc             = "";
    /**
     * An int flag rather than a boolean, with default 0.
     */
    private int     canModifyShowId     = 0;
    private int     followStatus        = 0;
    /**
     * Kept apart from selectedList, so nothing ties this count to the list's size.
     */
    private int     selectedCount       = 0;
    /**
     * Starts as an empty list, not null.
     */
    private ArrayList<VideoItem>   selectedList = new ArrayList<>();
    /**
     * Message counters start at zero.
     */
    private int     msgVideoLikeCount   = 0;
    private int     msgCommentCount     = 0;
    private int     msgFollowCount      = 0;
    private int     newMsgCount         = 0;
    /**
     * No initializer, so these two stay null until their setters run, unlike the other strings.
     */
    private String  thirdNickName;
    private String  thirdHeadUrl;

    public String getUserShowId() {
        return userShowId;
    }

    /**
     * Accepts null; the empty-string default holds only until a setter replaces it.
     */
    public void setUserShowId(String userShowId) {
        this.userShowId = userShowId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getMvp() {
        return mvp;
    }

    public void setMvp(int mvp) {
        this.mvp = mvp;
    }

    public String getMvpDesc() {
        return mvpDesc;
    }

    public void setMvpDesc(String mvpDesc) {
        this.mvpDesc = mvpDesc;
    }

    public int getCanModifyShowId() {
        return canModifyShowId;
    }

    public void setCanModifyShowId(int canModifyShowId) {
        this.canModifyShowId = canModifyShowId;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Returns the held list itself, so changes made by the caller show up in this model.
     */
    public ArrayList<VideoItem> getSelectedList() {
        return selectedList;
    }

    /**
     * Stores the given reference as is; passing null makes getSelectedList return null.
     */
    public void setSelectedList(ArrayList<VideoItem> selectedList) {
        this.selectedList = selectedList;
    }

    public int getMsgVideoLikeCount() {
        return msgVideoLikeCount;
    }

    public void setMsgVideoLikeCount(int msgVideoLikeCount) {
        this.msgVideoLikeCount = msgVideoLikeCount;
    }

    public int getMsgCommentCount() {
        return msgCommentCount;
    }

    public void setMsgCommentCount(int msgCommentCount) {
        this.msgCommentCount = msgCommentCount;
    }

    public int getMsgFollowCount() {
        return msgFollowCount;
    }

    public void setMsgFollowCount(int msgFollowCount) {
        this.msgFollowCount = msgFollowCount;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    public String getThirdHeadUrl() {
        return thirdHeadUrl;
    }

    public void setThirdHeadUrl(String thirdHeadUrl) {
        this.thirdHeadUrl = thirdHeadUrl;
    }
}
