package com.kwai.hisense.live.module.room.priletec.v2.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo;

import java.util.List;

/**
 * Gift rank for one room. senderList reuses the v1 PrileTecRankInfo entry type.
 */
public class LiveMultiPkRankInfoResponse extends BaseItem {
    public long totalGifts;
    public String roomId;
    public List<PrileTecRankInfo> senderList;
}
