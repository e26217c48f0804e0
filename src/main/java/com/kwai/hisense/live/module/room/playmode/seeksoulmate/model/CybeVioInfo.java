package com.kwai.hisense.live.module.room.playmode.seeksoulmate.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.HashMap;
import java.util.List;

/**
 * Fields ending in Ms hold milliseconds. result carries the round's outcome as a CybeVioResult.
 */
public class CybeVioInfo extends BaseItem {

    public HashMap<String, String> sitterDemand;
    public int status;

    public int sitterScoreMethod;

    public int sitterCnt;

    public long startTime;

    public long pickDurationMs;

    public long gameDurationMs;

    public String resourceConfigUrl;

    public long remainMs;

    public String gameRoundId;
    public List<String> lightUpUser;

    public CybeVioResult result;

}
