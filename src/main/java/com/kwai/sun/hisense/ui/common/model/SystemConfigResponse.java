/*
 * Carries app-wide configuration values that Gson maps from JSON keys, one public field per key
 * named in each @SerializedName. The class has no methods, so other code reads and writes the
 * fields directly. Several Java names differ from their JSON keys, so find a key through its
 * annotation rather than the field name. Initializers give the values a new instance starts with,
 * and fields without one start at zero, false or null. preloadResources and
 * masteringSoundEffectConfig are nested objects rather than plain values.
 */
package com.kwai.sun.hisense.ui.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.common.LoadResourceInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SystemConfigResponse extends BaseItem {

    /**
     * The buffer durations come in two pairs, a Low variant and a plain one. All four are floats
     * starting at 0, and nothing here checks that a minimum stays at or below its maximum.
     */
    @SerializedName("maxBufferDurationLow")
    public float maxBufferDurationLow;

    @SerializedName("minBufferDurationLow")
    public float minBufferDurationLow;

    @SerializedName("maxBufferDuration")
    public float maxBufferDuration;

    @SerializedName("minBufferDuration")
    public float minBufferDuration;

    /**
     * A nested object read from the preloadResources key. It stays null unless something assigns
     * it.
     */
    @SerializedName("preloadResources")
    public LoadResourceInfo preloadResources;

    @SerializedName("enableDownloadDns")
    public boolean enableDownloadDns;

    @SerializedName("enableFullVideoFileCache")
    public boolean enableFullVideoFileCache;

    /**
     * This flag starts true, so a new instance has it on before any JSON is applied, unlike the
     * flags declared without an initializer.
     */
    @SerializedName("duetSaveDraftEnable")
    public boolean duetSaveDraftEnable = true;


    @SerializedName("useAecInOriginalSing")
    public boolean useAecInOriginalSing;

    @SerializedName("useAryaAudience")
    public boolean useAryaAudience;

    @SerializedName("maxBgmBlockTimes")
    public float maxBgmBlockTimes;

    @SerializedName("enableLiveStreamAacNal")
    public boolean enableLiveStreamAacNal;

    @SerializedName("giftBoardUrl")
    public String giftBoardUrl;


    /**
     * Declared as ArrayList, where requestEncryptUrls is a List. It starts null, so readers cannot
     * assume a list is present.
     */
    @SerializedName("supportImageProcessHosts")
    public ArrayList<String> supportImageProcessHosts;

    @SerializedName("bottleActiveUserCnt")
    public long bottleActiveUserCnt;

    /**
     * The Java name is shortened from its JSON key, enableKeepUpgrade.
     */
    @SerializedName("enableKeepUpgrade")
    public boolean enableKeep;

    @SerializedName("disableAryaLog")
    public boolean disableAryaLog;

    @SerializedName("appMarketVersion")
    public String appMarketVersion;

    /**
     * Read from the encryptReqBodyUris key. It starts as an empty ArrayList, so a freshly built
     * instance returns an empty list instead of null.
     */
    @SerializedName("encryptReqBodyUris")
    public List<String> requestEncryptUrls = new ArrayList<>();

    /**
     * The default is written as a long double literal that lies just under 0.08.
     */
    @SerializedName("maxAsrLostRate")
    public double maxAsrLostRate = 0.07999999821186066;

    @SerializedName("enableExtAudioDevice")
    public boolean enableExtAudioDevice = true;

    @SerializedName("enableSmoothAVSync")
    public boolean enableSmoothAVSync = true;

    @SerializedName("enableOptimizePickStrategy")
    public boolean enableOptimizePickStrategy = true;

    @SerializedName("enableDanmuQuestion")
    public boolean enableDanmuQuestion = true;

    /**
     * An integer threshold whose starting value is 100 rather than 0.
     */
    @SerializedName("bottleImMinFans")
    public int bottleImMinFans = 100;


    @SerializedName("asrBeam")
    public int asrBeam;

    @SerializedName("daoChangStyle")
    public int daoChangStyle;

    @SerializedName("asrBeamNoHeadset")
    public int asrBeamNoHeadset;

    /**
     * The Java name maxCrossOffsetTime does not match the JSON key it is read from,
     * maxPickDanmuOverlayMs.
     */
    @SerializedName("maxPickDanmuOverlayMs")
    public int maxCrossOffsetTime;

    /**
     * 端侧ASR满足连续上传一段弹幕的最小时长（单位：ms）
     */
    @SerializedName("minDanmuDurationMs")
    public long minDanmuDurationMs;

    /**
     * 端侧ASR满足连续上传一段弹幕的最大时长（单位：ms）
     */
    @SerializedName("maxDanmuDurationMs")
    public long maxDanmuDurationMs;

    /**
     * 端侧ASR能力点开关
     */
    @SerializedName(value = "enableLocalAsr")
    public boolean enableLocalAsr = false;

    /**
     * The three packet-duration floats start at -1 instead of 0, so a new instance can be told
     * apart from one given 0. Their JSON keys end in In100Ms, and the Java names differ from the
     * keys for the first two.
     */
    @SerializedName("pktDurIn100Ms")
    public float asrPackDuration = -1;

    @SerializedName("pktDurNoHeadsetIn100Ms")
    public float asrPackNoHeadsetDuration = -1;

    @SerializedName("pktDurAiFriendAsrIn100Ms")
    public float pktDurAiFriendAsrIn100Ms = -1;


    @SerializedName("maxLocalAsrPackageDuration")
    public int maxLocalAsrPackageDuration;

    @SerializedName("minUseLocalAsrDeviceLevel")
    public int minUseLocalAsrDeviceLevel;

    /**
     * QUIC升级
     */
    @SerializedName(value = "enableQuicKlink")
    public boolean enableKlinkQuic;

    /**
     * 禁用聚龙的AEC
     */
    @SerializedName(value = "disableJielongAEC")
    public boolean disableJielongAEC;

    /**
     * These speaker-mode AEC switches are separate from disableJielongAEC, so each can be turned
     * off on its own.
     */
    @SerializedName(value = "disableSpeakerSingAEC")
    public boolean disableSpeakerSingAEC;

    @SerializedName(value = "disableSpeakerBarrageAEC")
    public boolean disableSpeakerBarrageAEC;


    /**
     * 关闭聚龙排行榜入口显示
     */
    @SerializedName(value = "disableJielongRankEntry")
    public boolean disableJielongRankEntry;

    @SerializedName(value = "disablePreviewOrigSingSwitch")
    public boolean disablePreviewOrigSingSwitch;

    /**
     * Like the other unset flags, this boolean starts false.
     */
    @SerializedName(value = "enableBarrageMixerThreadPool")
    public boolean enableBarrageMixerThreadPool;


    @SerializedName(value = "enableExportBlockingMode")
    public boolean enableExportBlockingMode;

    @SerializedName("enablePreUploadDryAudio")
    public boolean enablePreUploadDryAudio;

    @SerializedName("enableDanmuDryAudio")
    public boolean enableDanmuDryAudio;

    /**
     * Both alignment values are whole ints that start at 0 when nothing sets them.
     */
    @SerializedName("danmuDefaultAlignMs")
    public int danmuDefaultAlignMs;

    @SerializedName("defaultMicAlignMs")
    public int defaultMicAlignMs;

    /**
     * 弹幕音量增益
     */
    @SerializedName("barrageVocalProduceGain")
    public float barrageVocalProduceGain;


    @SerializedName("disableBrileDexCut")
    public boolean disableBrileDexCut;

    @SerializedName("enableNewCustomService")
    public boolean enableNewCustomService;

    @SerializedName("enableNewLuckBox")
    public boolean enableNewLuckBox;

    @SerializedName("enableFlowTune")
    public boolean enableFlowTune;

    @SerializedName("shareTag")
    public String shareTag;


    /**
     * The explicit false here and on the next field matches Java's own default, so these behave
     * like the booleans around them that have no initializer.
     */
    @SerializedName("enableLiveRoomEarsBack")
    public boolean enableLiveRoomEarsBack = false;

    @SerializedName(value = "ktvDebugEnable")
    public boolean ktvDebugEnable = false;

    @SerializedName("enableAutoTune")
    public boolean enableAutoTune;

    @SerializedName("enableSpeakerModeAutoTune")
    public boolean enableSpeakerModeAutoTune;

    @SerializedName("hideRoomGame")
    public boolean hideRoomGame;

    @SerializedName("enableAutoTunePreVocalAEC")
    public boolean enableAutoTunePreVocalAEC;

    @SerializedName("enableAutoTunePreVocalProcess")
    public boolean enableAutoTunePreVocalProcess;


    @SerializedName("enableAutoTunePreVocalDenoise")
    public boolean enableAutoTunePreVocalDenoise;

    /**
     * The field barrageNewStyle is read from the key enableNewDanmuStyle, so searching for the key
     * will not find this name.
     */
    @SerializedName("enableNewDanmuStyle")
    public boolean barrageNewStyle;

    @SerializedName("enableFeedPreload")
    public boolean enableFeedPreload;

    @SerializedName("enableCollectBarrageVolume")
    public boolean enableCollectBarrageVolume = false;

    @SerializedName("enableWatchDogTrick")
    public boolean enableWatchDogTrick = true;

    @SerializedName("enableForceHiddenWatermark")
    public boolean enableForceHiddenWatermark;

    @SerializedName("enableAlbumShareToKwai")
    public boolean enableAlbumShareToKwai;

    /**
     * 是否开启演唱结束评分详情
     */
    @SerializedName("enableScoreDetail")
    public boolean enableScoreDetail = true;


    @SerializedName("disableUsingCapDevice")
    public boolean disableUsingCapDevice;


    @SerializedName("enableAiChorus")
    public boolean enableAiChorus = true;

    /**
     * Holds a JSON document as a plain string. Nothing in this class parses it, and it is null
     * unless set.
     */
    @SerializedName("stannisAudioJsonConfig")
    public String stannisAudioJsonConfig;

    @SerializedName("enableStannisOpenSL")
    public boolean enableStannisOpenSL;

    @SerializedName("enableStannisDump")
    public boolean enableStannisDump;

    @SerializedName("enableFindTune")
    public boolean enableFindTune;

    @SerializedName("enableGiftTask")
    public boolean enableGiftTask;

    @SerializedName("disableFeedScroll")
    public boolean disableFeedScroll;

    @SerializedName("enablePitchLine")
    public boolean enablePitchLine;

    @SerializedName("enableOomMonitor")
    public boolean enableOomMonitor;

    /**
     * enableSingGuide is filled from the key enableSingPrelude.
     */
    @SerializedName("enableSingPrelude")
    public boolean enableSingGuide;

    @SerializedName("disableEvvaNixRoom")
    public boolean disableEvvaNixRoom;

    @SerializedName("enableAiSoundBeautify")
    public boolean enableAiSoundBeautify;

    @SerializedName("enableAiSoundExtraEntrance")
    public boolean enableAiSoundExtraEntrance;

    /**
     * A nested MasteringSoundEffectConfig read from the key masterSoundEffectInfo. It is null
     * until set, so code reaching its two lists must check this object first.
     */
    @SerializedName("masterSoundEffectInfo")
    public MasteringSoundEffectConfig masteringSoundEffectConfig;

    /**
     * Starts true, whereas enableKlinkQuic has no initializer and starts false.
     */
    @SerializedName("enableQuic")
    public boolean enableQuic = true;

    @SerializedName("enablePayInjectWorkaround")
    public boolean enablePayInjectWorkaround = false;

    /**
     * This and the two record gain values below are explicit zeros, the same as Java would assign
     * without an initializer.
     */
    @SerializedName("vocalVolumeOpenslOffset")
    public double vocalVolumeOpenslOffset = 0;

    @SerializedName("liveHwSupportAudioOnlyMode")
    public boolean liveHwSupportAudioOnlyMode = true;

    @SerializedName("recordOpenslVocalGainOffsetDb")
    public int recordOpenslVocalGainOffsetDb = 0;

    @SerializedName("recordOpenslVocalGainMaxDb")
    public int recordOpenslVocalGainMaxDb = 0;

    @SerializedName("enableEmotionSearch")
    public boolean enableEmotionSearch;

    @SerializedName("defaultOpenVendorHeadphoneMonitor")
    public boolean defaultOpenVendorHeadphoneMonitor = false;

    @SerializedName("mcsEncodeMaxStoreFramesNum")
    public int mcsEncodeMaxStoreFramesNum;

    public boolean enableAllowContentAccess = false;

    /**
     * The field enableKDSMonitor is read from the key kdsUIMonitorEnable.
     */
    @SerializedName("kdsUIMonitorEnable")
    public boolean enableKDSMonitor = false;

    @SerializedName("enableCollectRoomVocal")
    public boolean enableCollectRoomVocal = false;

    /**
     * This count and webImageSample below start at non-zero values, 400 and 1000.
     */
    @SerializedName("minCollectRoomVocalCount")
    public int minCollectRoomVocalCount = 400;

    @SerializedName("webImageSample")
    public int webImageSample = 1000;

    @SerializedName("useBeforeWishlistEntrance")
    public boolean useBeforeWishlistEntrance = false;

    @SerializedName("disableTkTestComponent")
    public boolean disableTkTestComponent = false;

    /**
     * A boolean flag, not a number, read from the key limitSoundBeautifyCnt.
     */
    @SerializedName("limitSoundBeautifyCnt")
    public boolean limitSoundBeautifyCount = false;

    @SerializedName("exportForceSoftCoding")
    public boolean exportForceSoftCoding = false;

    /**
     * Starts false, like exportForceSoftCoding above it.
     */
    @SerializedName("enableExportHardweaveStickFix")
    public boolean enableExportHardweaveStickFix = false;


}
