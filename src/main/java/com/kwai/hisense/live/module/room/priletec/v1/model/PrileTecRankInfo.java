package com.kwai.hisense.live.module.room.priletec.v1.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * One sender in a PK's gift ranking: who (userId, nickName, headUrl), the place (rank, 1 is
 * first, 0 when unranked), the gifts sent and whether the viewer follows them (the AuthorInfo
 * followStatus values; the list updates it after a follow).
 */
public class PrileTecRankInfo extends BaseItem {
    public String userId;
    public String nickName;
    public String headUrl;
    public int rank;
    public long sentGifts;
    public int followStatus;
}
