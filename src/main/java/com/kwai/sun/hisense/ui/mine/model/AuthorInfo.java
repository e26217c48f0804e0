/*
 * Holds one user's profile as read from the server: identity, avatar URLs, counters, and the
 * follow relationship with the signed-in user as one of five int codes. Gson fills the fields,
 * with the annotated public ones read by their serialized names. The getters add fallbacks such as
 * a trimmed nickname, an age computed from birth, and a locally chosen avatar for the signed-in
 * user. follow() moves the relationship code between states after follow or unfollow actions,
 * hasFollowed() and isOfficial() reduce fields to booleans, and toIMUser() copies a subset into a
 * chat User. clone() is shallow, so clones share lists and CDNUrl objects.
 */
package com.kwai.sun.hisense.ui.mine.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.kwai.sun.hisense.ui.im.model.User;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.time.TimeUtils2;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AuthorInfo extends BaseItem implements Cloneable {
  public static final int NOT_FOLLOW = 0; //未关注
  public static final int MY_FOLLOW = 1; //我关注了该用户
  public static final int MY_SELF = 2; //我自己
  public static final int MUTUAL_FOLLOW = 3; //互关
  public static final int OTHER_FOLLOW = 4; //该用户已关注我
  /**
   * Static and shared by every instance; getShowHeadUrl returns it in place of the server avatar
   * only for the instance whose id matches the signed-in user, and only while it is non-empty.
   */
  public static String localTempAvatar = "";
  private String id = "";
  private String showId = "";
  private String nickname = "";
  private List<CDNUrl> headUrls;
  private int gender;
  private String birth = "";
  @SerializedName("age")
  public int age;
  @SerializedName("blacked")
  public boolean blacked;
  @SerializedName("blackedBy")
  public boolean blackedBy;
  private String zodiac = "";
  private String locale = "";
  private String introduction = "";
  private long createTime;
  private int mvp;
  private String mvpDesc = "";
  private int feedCnt;
  private long fansCnt;
  private long followingCnt;
  /**
   * Defaults to NOT_FOLLOW when the payload leaves it out; besides the setter, follow() is the
   * only method here that changes it.
   */
  private int followStatus = NOT_FOLLOW;
  private String recommendDesc = "";
  @SerializedName("hideFans")
  public boolean hideFans;
  private int showMark;
  private String level;
  private String title;
  private String titleImg;
  @SerializedName("llsid")
  public String llsid;
  @SerializedName("cid")
  public String cid;
  @SerializedName("itemId")
  public String itemId;
  @SerializedName("bgUrls")
  public List<CDNUrl> bgUrls;
  @SerializedName("interests")
  public List<String> interests;
  @SerializedName("schoolInfo")
  public String schoolInfo;
  @SerializedName("ageInfo")
  public String ageInfo;
  @SerializedName("hideSnsTab")
  public boolean banSenFriends;
  @SerializedName("onlineInfo")
  public String onlineInfo;
  @SerializedName("distanceInfo")
  public String distanceInfo;
  @SerializedName("bindSocialTypes")
  public List<Integer> bindSocialTypes = new ArrayList<>();
  private int imUserType;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getShowId() {
    return showId;
  }

  public void setShowId(String showId) {
    this.showId = showId;
  }

  public String getNickname() {
    // A null nickname becomes "" and surrounding whitespace is dropped, so callers never get null
    // here.
    return nickname == null ? "" : nickname.trim();
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public List<CDNUrl> getHeadUrls() {
    return headUrls;
  }

  public void setHeadUrls(List<CDNUrl> headUrls) {
    this.headUrls = headUrls;
  }

  public String getHeadUrl() {
    // Only the first CDN entry is used; a missing or empty list yields "" rather than null.
    return headUrls == null || headUrls.isEmpty() ? "" : headUrls.get(0).getUrl();
  }

  public String getShowHeadUrl() {
    return (TextUtils.equals(UserInfoStore.getInstance().getUserId(), id) && !TextUtils.isEmpty(localTempAvatar))
      ? localTempAvatar : getHeadUrl();
  }

  public int getGender() {
    return gender;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public String getBirth() {
    return birth;
  }

  public void setBirth(String birth) {
    this.birth = birth;
  }

  public String getAge() {
    // A positive server age wins. Otherwise the age comes from birth (yyyy-MM-dd) as whole years
    // up to today's calendar date. With neither, "" is returned.
    if (age > 0){
      return String.valueOf(age);
    } else if (!TextUtils.isEmpty(birth)) {
      try {
        Calendar birthDay = Calendar.getInstance();
        // Parsing uses Locale.US so the digits of yyyy-MM-dd are read the same under any device
        // locale; a string that does not match throws ParseException and falls to the catch.
        birthDay.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth));
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
        // Subtracts one year while this year's birthday is still ahead: someone born on the 15th
        // of a month and checked on the 14th of that same month gets the plain year difference
        // minus one.
        if (today.get(Calendar.MONTH) < birthDay.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return String.valueOf(years);
      } catch (ParseException e) {
        // The fallback counts days between birth and today through TimeUtils2 and divides by 365,
        // ignoring leap days, so 730 days gives 2.
        return String.valueOf(TimeUtils2.daysBetween(birth, TimeUtils2.getCurrentDate(), "yyyy-MM-dd") / 365L);
      }
    }
    return "";
  }

  public String getZodiac() {
    return zodiac;
  }

  public void setZodiac(String zodiac) {
    this.zodiac = zodiac;
  }

  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public String getIntroduction() {
    return introduction;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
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

  public int getFeedCnt() {
    return feedCnt;
  }

  public void setFeedCnt(int feedCnt) {
    this.feedCnt = feedCnt;
  }

  public long getFansCnt() {
    return fansCnt;
  }

  public void setFansCnt(long fansCnt) {
    this.fansCnt = fansCnt;
  }

  public long getFollowingCnt() {
    return followingCnt;
  }

  public void setFollowingCnt(long followingCnt) {
    this.followingCnt = followingCnt;
  }

  public int getFollowStatus() {
    return followStatus;
  }

  public void setFollowStatus(int followStatus) {
    this.followStatus = followStatus;
  }

  public boolean hasFollowed() {
    // MY_SELF counts as followed, so the signed-in user's own profile reports true here.
    return followStatus == MY_FOLLOW
      || followStatus == MY_SELF
      || followStatus == MUTUAL_FOLLOW;
  }

  public String getRecommendDesc() {
    return recommendDesc;
  }

  public void setRecommendDesc(String recommendDesc) {
    this.recommendDesc = recommendDesc;
  }

  public void setHeadUrl(String url) {
    // Edits the first CDNUrl in place and does nothing when there is no entry; because clone() is
    // shallow, the change also shows through any clone sharing this list.
    if (headUrls != null && !headUrls.isEmpty()) {
      headUrls.get(0).mUrl = url;
    }
  }

  public int getShowMark() {
    return showMark;
  }

  public void setShowMark(int showMark) {
    this.showMark = showMark;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitleImg() {
    return titleImg;
  }

  public void setTitleImg(String titleImg) {
    this.titleImg = titleImg;
  }

  public int getImUserType() {
    return imUserType;
  }

  public void setImUserType(int imUserType) {
    this.imUserType = imUserType;
  }

  public boolean isOfficial() {
    // Any non-zero imUserType is treated as official; 0, the int default when the field is absent,
    // is not.
    return imUserType != 0;
  }

  @Override
  public AuthorInfo clone() throws CloneNotSupportedException {
    // Object.clone copies fields by reference, so headUrls, bgUrls, interests and bindSocialTypes
    // are shared with the copy.
    return (AuthorInfo) super.clone();
  }

  /**
   * Applies the signed-in user's own follow or unfollow to the relationship code. Following turns
   * NOT_FOLLOW into MY_FOLLOW and OTHER_FOLLOW into MUTUAL_FOLLOW, and unfollowing reverses those
   * two steps. Any other starting code, including MY_SELF, is left alone, so repeating a call is
   * harmless: follow(true) on MY_FOLLOW changes nothing.
   */
  public void follow(boolean followed) {
    if (followed) {
      switch (followStatus) {
        case NOT_FOLLOW:
          followStatus = MY_FOLLOW;
          break;
        case OTHER_FOLLOW:
          followStatus = MUTUAL_FOLLOW;
          break;
      }
    } else {
      switch (followStatus) {
        case MY_FOLLOW:
          followStatus = NOT_FOLLOW;
          break;
        case MUTUAL_FOLLOW:
          followStatus = OTHER_FOLLOW;
          break;
      }
    }
  }

  public User toIMUser() {
    User user = new User();
    user.userId = this.id;
    // Takes the raw nickname field, so unlike getNickname it may be null or keep surrounding
    // spaces; the avatar is the first server URL, never localTempAvatar.
    user.name = this.nickname;
    user.gender = this.gender;
    user.avatar = getHeadUrl();
    user.blacked = this.blacked;
    user.blackedBy = this.blackedBy;
    user.imUserType = this.imUserType;
    return user;
  }
}
