// Stand-in for the outside face-recognition middleware's verification-session report: the session's
// uuid and URL, each bridge call's name, cost and result, and how the session ended.
package com.kwai.middleware.facerecognition.model;

import java.util.ArrayList;
import java.util.List;

public class KSVerifyResult {
    public String uuid;
    public String url;
    public final List<BridgeResult> bridgeResults = new ArrayList<>();
    public int costTime;
    public String permanentId;
    public String orderNo;
    public int result;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addBridgeResult(BridgeResult bridgeResult) {
        bridgeResults.add(bridgeResult);
    }

    public void setFinishResult(int costTime, String permanentId, String orderNo, int result) {
        this.costTime = costTime;
        this.permanentId = permanentId;
        this.orderNo = orderNo;
        this.result = result;
    }

    public static class BridgeResult {
        public String name;
        public int costTime;
        public String result;

        public BridgeResult(String name, int costTime, String result) {
            this.name = name;
            this.costTime = costTime;
            this.result = result;
        }
    }
}
