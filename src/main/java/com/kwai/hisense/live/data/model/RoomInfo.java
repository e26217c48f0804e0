/*
 * Gson model of a room's full state as parsed from JSON: the top-level class holds the room's
 * owner, members, play-mode, PK, gift, red bag and banner data, and the nested static classes
 * model the sub-objects that some of those keys carry. Nearly every field is a public field bound
 * to a JSON key by @SerializedName, and several keys differ from the field names, so a response
 * must be matched by key rather than by field name. Defaults written as field initializers apply
 * when a key is absent, because RoomInfo keeps the implicit no-arg constructor. The only logic
 * here is isReady, the equality rules of RoomSceneInfo and the label chosen by RoomLuckyBagInfo.
 */
package com.kwai.hisense.live.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo;
import com.zalmevik.framework.common.model.ktv.IxreNixImage;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.ktv.RoomCardCornerMark;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.component.controller.RtcType;
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo;
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse;
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList;
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo;
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel;
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel;
import com.kwai.hisense.live.module.room.more.model.ImageBean;
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel;
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixInfoModel;
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvCloudGameInfoModel;
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.KtvLiveStreamInfoModel;
import com.kwai.hisense.live.module.room.playmode.gamematch.model.RoomGameMatchInfo;
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel;
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.RoomGameDetail;
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail;
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel;
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioInfo;
import com.kwai.hisense.live.module.room.playmode.songhall.model.KaraokeRoomInfoModel;
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import wishlist.WishlistInfo;

public class RoomInfo extends BaseRoomInfo {
    /**
     * The JSON key is extInfo, but its value is parsed as guard medal data; GuardMedalInfo is the
     * only nested model here that does not extend BaseItem.
     */
    @SerializedName("extInfo")
    public GuardMedalInfo extInfo;

    /**
     * Both rank fields are nullable raw strings, so readers must handle null when the key is
     * missing or sent as null.
     */
    @SerializedName("rankInfo")
    @Nullable
    public String rankInfo;

    @SerializedName("popularityRankInfo")
    @Nullable
    public String popularityRankInfo;

    /**
     * Read from the key teamVoteInfo, not teamPkInfo.
     */
    @SerializedName("teamVoteInfo")
    public RoomTeamPkInfoModel teamPkInfo;

    @SerializedName("levelInfo")
    public RoomLevelInfo levelInfo;

    @SerializedName("sceneInfo")
    public RoomSceneInfo sceneInfo;

    @SerializedName("bossBonusEffectUrl")
    public String bossBonusEffectUrl;

    @SerializedName("creator")
    public String creator;

    @SerializedName("owner")
    public IxreNixUser owner;

    /**
     * Null rather than empty when the key is missing; the same holds for every list field below
     * that has no initializer.
     */
    @SerializedName("adminIds")
    public List<Long> adminIds;

    @SerializedName("pseudoSingerIds")
    public List<Long> pseudoSingerIds;

    /**
     * singers, listeners and applyUsers are parsed from separate keys, so the same user can appear
     * in more than one list if the server sends it that way.
     */
    @SerializedName("singers")
    public List<IxreNixUser> singers;

    @SerializedName("listeners")
    public List<IxreNixUser> listeners;

    @SerializedName("applyUsers")
    public List<IxreNixUser> applyUsers;

    @SerializedName("showCreatorTaskWindow")
    @Deprecated
    public boolean showCreatorTaskWindow;

    @SerializedName("showTaskWindow")
    public boolean showTaskWindow;

    /**
     * 是否允许投屏
     */
    @SerializedName("screenOpen")
    public boolean screenOpen;
    /**
     * 投屏信息
     */
    @SerializedName("screenInfo")
    public ScreenInfo screenInfo;
    /**
     * 进出房间配置
     */
    @SerializedName("joinRoomConfig")
    public JoinRoomConfigInfo joinRoomConfig;

    /**
     * 直播房封面
     */
    @SerializedName("liveCoverImages")
    public List<ImageBean> liveCoverImages = new ArrayList<>();

    @SerializedName("rtcToken")
    public String rtcToken;

    /**
     * Starts at RtcType.UNKNOWN's value instead of 0, and a response without createType keeps that
     * value.
     */
    @SerializedName("createType")
    public int createType = RtcType.UNKNOWN.getValue();

    @SerializedName("playModeInfo")
    public RoomPlayModeInfo playModeInfo;

    @SerializedName("allUserCnt")
    public int allUserCnt;

    @SerializedName("playModeBackground")
    public String playModeBackground;

    @SerializedName("screeningRoom")
    public KtvScreeningInfoModel screeningRoom;

    /**
     * Whether the screening room's playback state has arrived, so that an album may be chosen.
     */
    public boolean isReady() {
        // Only checks that the screeningRoom key arrived non-null; no field inside
        // KtvScreeningInfoModel is looked at, so even an empty JSON object makes this return true.
        return screeningRoom != null;
    }
    /**
     * multiPkInfo and pkInfo come from separate keys and can both be set at once; nothing in this
     * model chooses between them.
     */
    @SerializedName("multiPkInfo")
    public LiveMultiPkInfoModel multiPkInfo;

    @SerializedName("pkInfo")
    public RoomPkInfoModel pkInfo;

    @SerializedName("prileTecMode")
    public PrileTecMode prileTecMode;

    @SerializedName("karaokeRoomInfo")
    @Nullable
    public KaraokeRoomInfoModel karaokeRoomInfo;
    /**
     * 房间配置
     */
    @SerializedName("roomInfoConfig")
    public RoomInfoConfigInfo roomInfoConfig;
    /**
     * 房间版本号
     */
    @SerializedName("roomVersion")
    public long roomVersion;
    @SerializedName("playingInfo")
    @Nullable
    public RoomPlayingInfo playingInfo;
    @SerializedName("singingInfo")
    public RoomSingingInfo singingInfo;
    /**
     * Parsed from pickedMusicCnt independently of pickedMusics, so the count and the list size can
     * differ and neither should be derived from the other.
     */
    @SerializedName("pickedMusicCnt")
    public int pickedMusicCount;
    @SerializedName("pickedMusics")
    public ArrayList<ValbeTec> pickedMusics;
    @SerializedName("hotScore")
    public long hotScore;
    /**
     * Accepts either currentUserStreamInfo or currentUserStream when reading; if both keys appear,
     * the one parsed last wins, and writing always uses currentUserStreamInfo.
     */
    @SerializedName(value = "currentUserStreamInfo", alternate = "currentUserStream")
    public CurrentUserStreamInfo currentUserStreamInfo;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("welcomeText")
    public String welcomeText;
    @SerializedName("feedImage")
    public IxreNixImage feedImage;

    @SerializedName("enableMicQueue")
    public boolean enableMicQueue;
    @SerializedName("autoCloseRoomKlinkTime")
    public int autoCloseRoomKlinkTime;
    @SerializedName("autoCloseRoomInfoFailedCount")
    public int autoCloseRoomInfoFailedCount;
    /**
     * giftPkInfo and voteInfo share the UserTicketInfoResponse type but come from different keys
     * and are independent objects.
     */
    @SerializedName("giftPkInfo")
    public UserTicketInfoResponse giftPkInfo;
    @SerializedName("voteInfo")
    public UserTicketInfoResponse voteInfo;

    @SerializedName("roomBattleInfo")
    public IxreNixBattleInfoModel roomBattleInfo;

    @SerializedName("liveStreamInfo")
    public KtvLiveStreamInfoModel liveStreamInfo;
    @SerializedName("zennoRioInfo")
    public KtvCloudGameInfoModel zennoRioInfo;

    /**
     * 团战相互加好友配置
     */
    @SerializedName("pkRecoSetting")
    public PkRecoSetting pkRecoSetting;

    /**
     * The 30 seconds survive only when the response omits freeGiftIntervalSeconds; an explicit 0
     * from the server replaces it.
     */
    @SerializedName("freeGiftIntervalSeconds")
    public int freeGiftIntervalSeconds = 30;

    @SerializedName("comboGift")
    public NewGiftMarketInfoResponse.SkuInfo comboGift;

    // 单人 K 歌申请开关
    @SerializedName("singApplyMode")
    public int singApplyMode;

    @SerializedName("chorusInfo")
    public KtvChorusInfoModel chorusInfo;
    @SerializedName("gamePartyInfo")
    public RoomGameMatchInfo gamePartyInfo;

    /**
     * Read from the key entGameInfo.
     */
    @SerializedName("entGameInfo")
    public RoomGameDetail roomGameDetail;

    @SerializedName("evvaNixInfo")
    public EvvaNixInfoModel evvaNixInfo;

    /**
     * Read from the key paiInfo.
     */
    @SerializedName("paiInfo")
    public IxreNixAuctionInfoModel auctionInfo;

    @SerializedName("luckyBagInfo")
    public RoomLuckyBagInfo luckyBagInfo;

    @SerializedName("luckBoxVersion")
    public String luckBoxVersion;

    /**
     * Single red bag state, nullable; the current and already opened bags also arrive in
     * multiRedBagInfo under a separate key.
     */
    @SerializedName("redBagInfo")
    @Nullable
    public RoomRedBagInfo redBagInfo;

    @SerializedName("redBagSendMode")
    public int redBagSendMode;

    @SerializedName("multiRedBagInfo")
    public RoomMultiRedBagInfo multiRedBagInfo;

    @SerializedName("perfBigRoomMemberCount")
    public int perfBigRoomMemberCount;
    @SerializedName("trafficSavingStrategy")
    public boolean trafficSavingStrategy;
    @SerializedName("trafficSavingMemberCnt")
    public int trafficSavingMemberCnt;

    /**
     * Boxed Boolean from the key recoNextRoom: null when the key is absent, so it must be checked
     * for null before unboxing or a NullPointerException follows.
     */
    @SerializedName("recoNextRoom")
    public Boolean enableChangeRoom;
    public CybeVioInfo cybeVioInfo;
    @SerializedName("clubInfo")
    @Nullable
    public UserLordeRioInfo clubInfo;

    @SerializedName("selleNixInfo")
    @Nullable
    public SimpleSelleNixInfo selleNixInfo;


    @SerializedName("intimateInfo")
    public KtvIntimatePkDetail intimateInfo;
    /**
     * JSON object names are parsed into Integer keys, so a non-numeric name makes Gson fail the
     * whole parse; the map itself is null when the key is absent.
     */
    @SerializedName("activityInfo")
    @Nullable
    public Map<Integer, String> activityInfo;

    /**
     * Both interval fields are 0 when the key is absent, so a reader using them as a timer period
     * must handle zero.
     */
    @SerializedName("heartbeatIntervalMs")
    public long heartbeatIntervalMs;


    @SerializedName("syncFullIntervalMs")
    public long syncFullIntervalMs;

    /**
     * Read from the key cornerMark.
     */
    @SerializedName("cornerMark")
    public RoomCardCornerMark roomCardCornerMark;

    @SerializedName("bottomBanners")
    public BottomBannerList bottomBanners;

    /**
     * Read from the key dynamicBanners.
     */
    @SerializedName("dynamicBanners")
    public List<IxreNixBanner> banners;

    @SerializedName("bgmMode")
    public int bgmMode;

    @SerializedName("contributeKey")
    public long contributeKey;

    @SerializedName("contributeScene")
    public int contributeScene;

    @SerializedName("privacyType")
    public int privacyType;

    @SerializedName("recentUserAvatars")
    public List<String> recentUserAvatars;

    @SerializedName("soundQualityMode")
    public int soundQualityMode;

    @SerializedName("todayTopSenderAvatar")
    public String todayTopSenderAvatar;

    @SerializedName("weekTopSenderAvatar")
    public String weekTopSenderAvatar;

    @SerializedName("wishlistInfo")
    public WishlistInfo wishlistInfo;

    public static class RoomLevelInfo extends BaseItem {
        @SerializedName("level")
        public int level;
        @SerializedName("iconType")
        public int iconType;
    }

    /**
     * Scene type and name as sent by the server, plus a local icon resource that never travels
     * through JSON.
     */
    public static class RoomSceneInfo extends BaseItem {
        @SerializedName("type")
        public int type;
        @SerializedName("name")
        public String name;

        /**
         * transient, so Gson neither reads nor writes it; it is set only by the three-argument
         * constructor and is 0 on any other instance, parsed ones included.
         */
        public transient int iconRes = 0;

        public RoomSceneInfo(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public RoomSceneInfo(int type, String name, int iconRes) {
            this.type = type;
            this.name = name;
            this.iconRes = iconRes;
        }

        /**
         * Only type and name count: a scene built as (2, "a", 10) equals one built as (2, "a", 0),
         * because iconRes is ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass is compared instead of using instanceof, so an instance of a subclass never
            // equals a plain RoomSceneInfo even with the same type and name.
            if (o == null || getClass() != o.getClass()) return false;
            RoomSceneInfo that = (RoomSceneInfo) o;
            // Objects.equals lets two null names match instead of throwing.
            return type == that.type && Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the two fields equals compares, so equal scenes land in the same
            // bucket when used in sets or as map keys.
            return Objects.hash(type, name);
        }
    }

    public static class RoomPlayModeInfo extends BaseItem {
        @SerializedName("playMode")
        public int playMode;
        @SerializedName("modeName")
        public String modeName;
        @SerializedName("detail")
        public String detail;
        /**
         * The only constructor assigns this from its argument, so the initial true is always
         * replaced by whatever the caller passes.
         */
        @SerializedName("marketVersionSupport")
        public boolean marketVersionSupport = true;

        public RoomPlayModeInfo(int playMode, String modeName, String detail, boolean marketVersionSupport) {
            this.playMode = playMode;
            this.modeName = modeName;
            this.detail = detail;
            this.marketVersionSupport = marketVersionSupport;
        }
    }


    public static class CurrentUserStreamInfo extends BaseItem {
        @SerializedName("roomId")
        public String roomId;
        @SerializedName("type")
        public int type;
        @SerializedName("userId")
        public long userId;
        @SerializedName("pushStreamUrl")
        public String pushStreamUrl;
    }

    /**
     * Maps the guardMedal-prefixed keys onto shorter field names.
     */
    public static class GuardMedalInfo {
        @SerializedName("guardMedalId")
        public String medalId;

        @SerializedName("guardMedalName")
        public String medalName;

        @SerializedName("guardMedalUrl")
        public String medalUrl;

    }

    public static class PrileTecMode extends BaseItem {
        @SerializedName("pkMode")
        public int pkMode;
        @SerializedName("modeName")
        public String modeName;
    }

    /**
     * 团战是否允许相互加好友配置
     */
    public static class PkRecoSetting extends BaseItem {
        /**
         * The explicit false matches the Java default and is what stays when the key is absent.
         */
        @SerializedName("disablePkReco")
        public boolean disablePkReco = false;

        @SerializedName("acceptPkPolicy")
        public boolean acceptPkPolicy;

        @SerializedName("disablePkFriend")
        public boolean disablePkFriend = false;
    }

    public static class RoomLuckyBagInfo extends BaseItem {
        @SerializedName("iconUrl")
        public String iconUrl;

        @SerializedName("progressType")
        public int progressType;

        @SerializedName("luckyBagId")
        public long luckyBagId;

        @SerializedName("luckyBagTaskId")
        public long luckyBagTaskId;

        @SerializedName("status")
        public int status;

        @SerializedName("remainMillis")
        public long remainMillis;

        @SerializedName("progressBarCurrentValue")
        public long progressBarCurrentValue;

        @SerializedName("progressBarMaxValue")
        public long progressBarMaxValue;

        @SerializedName("openMaxDelayMs")
        public long openMaxDelayMs;

        public long requestTime = System.currentTimeMillis();


        public String getProgressTypeName() {
            // Only progressType 0 gets the first label; every other value, unknown ones included,
            // gets the second.
            return progressType == 0 ? "即时福袋" : "任务福袋";
        }
    }

    public static class RoomRedBagInfo extends BaseItem {
        @SerializedName("status")
        public int status;
        @SerializedName("redBagId")
        public long redBagId;
        @SerializedName("remainMillis")
        public long remainMillis;
        @SerializedName("openMaxDelayMs")
        public long openMaxDelayMs;
        /**
         * Same construction-time stamp as requestTime in RoomLuckyBagInfo.
         */
        public long requestTime = System.currentTimeMillis();
    }

    public static class RoomMultiRedBagInfo extends BaseItem {
        @SerializedName("currentBagInfo")
        public RoomRedBagInfo currentBagInfo;
        @SerializedName("openedBagInfos")
        public List<RoomRedBagInfo> openedBagInfos;
        /**
         * Sent as its own key and not computed from currentBagInfo or openedBagInfos, so it can
         * disagree with their sizes.
         */
        @SerializedName("runningBagCnt")
        public int runningBagCnt;
    }
    public static class RoomPlayingInfo extends BaseItem {
        @SerializedName("playingMusic")
        public MusicInfo playingMusic;
        @SerializedName("nextMusic")
        public MusicInfo nextMusic;
        @SerializedName("loopMode")
        public int loopMode;
        @SerializedName("musicCnt")
        public int musicCnt;
        @SerializedName("startPlayTime")
        public long startPlayTime;
        @SerializedName("pause")
        public boolean pause;
    }

    /** The ceremony a RoomCeremonyInfoMessageModel carries; no field of it is read yet. */
    public static class RoomCeremonyInfo extends BaseItem {
    }
}
