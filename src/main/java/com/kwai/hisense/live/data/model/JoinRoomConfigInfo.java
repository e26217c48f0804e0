/*
 * Gson model of the configuration received for a room: feature flags, network thresholds,
 * unsupported play modes, effect assets, and several nested payloads such as a timed task, an
 * anti-fraud popup, a gift snapshot and a float notice. Field initializers such as
 * minReceivedPacketsPS = 2, minReceivedBytesPS = 150 and the empty unSupportPlayModes list remain
 * in place when the matching key is absent. joinRoomConfigLocalTs takes the device clock at
 * construction time, not a server value.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.component.component.gift.model.BigRShopEntranceInfo;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class JoinRoomConfigInfo extends BaseItem {
    /**
     * Unlike the other nested types, it does not extend BaseItem.
     */
    public static class DurationTask {
        @SerializedName("taskToken")
        public String taskToken;

        @SerializedName("durationMs")
        public long durationMs;

        public boolean pending = false;
    }

    public static class SummerRiskRoomAntiFraudPopupInfo extends BaseItem {
        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        //单位秒
        @SerializedName("popupDurationSec")
        public int popupDurationSec;

        @SerializedName("confirmText")
        public String confirmText;
    }

    /**
     * The JSON key ktvMode is read into a field named specialRoom, so trace server data by the
     * key, not by the field name.
     */
    @SerializedName("ktvMode")
    public boolean specialRoom;

    @SerializedName("starRoom")
    public boolean starRoom;

    @SerializedName("virtualMachine")
    public boolean virtualMachine;

    @SerializedName("enableRtm")
    public boolean enableRtm;

    @SerializedName("cnyPopup")
    public boolean cnyPopup;
    @SerializedName("hasNewLuckBox")
    public boolean hasNewLuckBox;

    @SerializedName("bigRShopEntranceInfo")
    public BigRShopEntranceInfo bigRShopEntranceInfo;

    @SerializedName("giftEffectDisplaySetting")
    public int giftEffectDisplaySetting;

    /**
     * This default holds only when the key is missing. A present key, even with 0, replaces it.
     */
    @SerializedName("minReceivedPacketsPS")
    public int minReceivedPacketsPS = 2;

    @SerializedName("minReceivedBytesPS")
    public int minReceivedBytesPS = 150;

    /**
     * Starts as an empty list. Compare PelteTixFloatNotifyResponse.supportPlayMode, which lists
     * supported modes instead and starts null.
     */
    @SerializedName("unSupportPlayModes")
    public List<Integer> unSupportPlayModes = new ArrayList<>();

    @SerializedName("durationTask")
    public DurationTask durationTask;

    @SerializedName("summerRiskRoomAntiFraudPopupInfo")
    public SummerRiskRoomAntiFraudPopupInfo summerRiskRoomAntiFraudPopupInfo;

    /**
     * Snapshot of one gift: sender and receiver, the room it was sent in, the gift id and name,
     * and two asset URLs.
     */
    public static class SuperGiftSnapshot extends BaseItem {
        @SerializedName("bgUrl")
        public String bgUrl;

        @SerializedName("receiver")
        public IxreNixUser receiver;

        @SerializedName("roomId")
        public String roomId;

        @SerializedName("sender")
        public IxreNixUser sender;

        @SerializedName("giftId")
        public long giftId;

        @SerializedName("giftName")
        public String giftName;

        @SerializedName("pagUrl")
        public String pagUrl;

    }

    /**
     * The flag and pelteTixFloatNotifyMsg arrive independently. Nothing here makes the message
     * non-null when the flag is true.
     */
    @SerializedName("hasPelteTixFloat")
    public boolean hasPelteTixFloat;

    @SerializedName("pelteTixFloatNotifyMsg")
    public PelteTixFloatNotifyResponse pelteTixFloatNotifyMsg;

    @SerializedName("superGiftSnapshot")
    public SuperGiftSnapshot superGiftSnapshot;

    @SerializedName("dranenexDrawData")
    public String dranenexDrawData;

    @SerializedName("chorusPerfectEffect")
    public String chorusPerfectEffect;

    @SerializedName("chorusStageEffect")
    public String chorusStageEffect;

    // 创建该配置时的本地时间戳
    public long joinRoomConfigLocalTs = System.currentTimeMillis();

    @SerializedName("pkBlueTeamBgUrl")
    public String pkBlueTeamBgUrl;

    @SerializedName("pkRedTeamBgUrl")
    public String pkRedTeamBgUrl;

    @SerializedName("enableVoteInKaraRoom")
    public boolean enableVoteInKaraRoom;

    @SerializedName("exchangeGiftEntranceEffect")
    public String exchangeGiftEntranceEffect;

    /**
     * The JSON key enableCloudGameV2 maps to the field enableZennoRioV2, so the two names differ.
     */
    @SerializedName("enableCloudGameV2")
    public boolean enableZennoRioV2;

    @SerializedName("payEntryText")
    public String payEntryText;
}
