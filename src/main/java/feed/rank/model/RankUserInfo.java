/*
 * Gson-mapped user summary used as the ranking's bottom bar, carrying preformatted rankText and
 * contributionText strings alongside the numeric contribution.
 */
package feed.rank.model;

import com.google.gson.annotations.SerializedName;

public class RankUserInfo {
    @SerializedName("userId")
    public long userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("contribution")
    public long contribution;
    @SerializedName("rankText")
    public String rankText;
    @SerializedName("realNickname")
    public String realNickname;
    @SerializedName("contributionText")
    public String contributionText;
}
