/*
 * Gson model for one user's row in a grab-round ranking: the sender, grab and success counts,
 * success percent as text, rank, level and descriptions. type and avatars are set locally to pick
 * how the row is drawn. copy builds a new row from the server fields.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SolteZaResultInfo extends BaseItem {

    /**
     * Display kinds for type; TYPE_LIST is the default for parsed rows.
     */
    public static final int TYPE_BRIEF = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_EXTRA = 3;

    @SerializedName("userInfo")
    public SenderInfo userInfo;

    @SerializedName("grabbedCnt")
    public int grabbedCnt;

    @SerializedName("succCnt")
    public int succCnt;

    @SerializedName("succPercent")
    public String successPercent;

    @SerializedName("rank")
    public int rank;

    @SerializedName("level")
    public String level;

    @SerializedName("rankDesc")
    public String rankDesc;

    public String failDesc;

    public int type = TYPE_LIST; // 展示榜单时的类型

    public List<String> avatars = new ArrayList<>();

    /**
     * Shallow copy: userInfo is shared with the original. failDesc, avatars and type are not
     * carried over, so the copy starts with a null failDesc, a new empty avatars list and type
     * TYPE_LIST.
     */
    public SolteZaResultInfo copy() {
        Object o = PatchProxy.apply(null, this, SolteZaResultInfo.class, "1");
        if (o != PatchProxyResult.class) {
            return (SolteZaResultInfo) o;
        }
        SolteZaResultInfo solteZaResultInfo = new SolteZaResultInfo();
        solteZaResultInfo.userInfo = userInfo;
        solteZaResultInfo.grabbedCnt = grabbedCnt;
        solteZaResultInfo.succCnt = succCnt;
        solteZaResultInfo.rank = rank;
        solteZaResultInfo.level = level;
        solteZaResultInfo.rankDesc = rankDesc;
        solteZaResultInfo.successPercent = successPercent;
        return solteZaResultInfo;
    }
}
