package com.kwai.hisense.live.module.room.priletec.v1.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * A PK's gift board: the senders on our side and on the rival's side.
 */
public class PrileTecRankInfoResponse extends BaseItem {
    public List<PrileTecRankInfo> ourRank;
    public List<PrileTecRankInfo> theirRank;
}
