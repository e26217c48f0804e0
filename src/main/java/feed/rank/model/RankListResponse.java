/*
 * Gson-mapped page of a ranking list: header fields, the entries, a bottom-bar user and the cursor
 * for the next page. hasNextPage decides paging from that cursor alone.
 */
package feed.rank.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class RankListResponse {
    @SerializedName("title")
    public String title;
    @SerializedName("viewType")
    public int viewType;
    @SerializedName("tabType")
    public int tabType;
    @SerializedName("roomId")
    public String roomId;
    @SerializedName("targetUserId")
    public long targetUserId;
    @SerializedName("totalContribution")
    public long totalContribution;
    @SerializedName("canSendGift")
    public boolean canSendGift;
    @SerializedName("nextCursor")
    public String nextCursor;
    @SerializedName("entries")
    public List<RankEntry> entries;
    @SerializedName("bottomBar")
    public RankUserInfo bottomBar;

    public boolean hasNextPage() {
        Object result = PatchProxy.apply(null, this, RankListResponse.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // More pages exist only when nextCursor is non-null, non-empty and not "-1". For example,
        // null, "" or "-1" end paging, while "20" continues it.
        return !"-1".equals(this.nextCursor) && !TextUtils.isEmpty(this.nextCursor);
    }
}
