/*
 * Gson-mapped row of a contribution ranking: rank, user identity and avatar, contribution amount,
 * follow status and a mysteriousSet flag, each field bound to the JSON key of the same name.
 */
package feed.rank.model;

import com.google.gson.annotations.SerializedName;

public class RankEntry {
    @SerializedName("rank")
    public int rank;
    @SerializedName("userId")
    public long userId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("contribution")
    public long contribution;
    @SerializedName("realNickname")
    public String realNickname;
    @SerializedName("followStatus")
    public int followStatus;
    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;
}
