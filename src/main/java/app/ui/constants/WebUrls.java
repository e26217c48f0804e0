/*
 * Holds the web page addresses the app opens, as string constants fixed once when the class is
 * first loaded. Constants built from getBaseUrl, or from direct checks on RetrofitClientManager,
 * pick between a staging host and a non-staging host, so the environment flags must be readable
 * during class initialization, and later changes to those flags do not alter these values. Several
 * entries are format patterns whose %s or %b slots a caller fills in order, and a few end in an
 * open query parameter for the caller to append a value. Static fields initialize top to bottom,
 * calling getBaseUrl once for each constant built from it.
 */
package app.ui.constants;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.RetrofitClientManager;

/**
 * h5文档定义
 */
public class WebUrls {
    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=huisenguseragreement&app=highsheng&layoutType=1";
    /**
     * Uses the same content page as the agreements above and is chosen by its cid value; unlike
     * those, it passes a navigation button style parameter instead of layoutType.
     */
    public static final String TEENAGER_PROTECT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=teenagerprotect&app=highsheng&__navBtnStyle=back&layoutType=1";
    /**
     * 服务协议
     */
    public static final String SERVICE_AGREEMENT_URL = "https://h5.app.example/html/mulight-web/app/contentPage/index.html?pageName=service_agreement";
    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=huisenuserprivateagreement&app=highsheng";
    /**
     * Fixed string with no environment switch; CREDIT_RULES_ALT_URL below holds the identical
     * text, so either constant opens the same page.
     */
    public static final String CREDIT_RULES_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=erxinbaoguize&app=highsheng&layoutType=1";
    public static final String AI_CHAT_RULES_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=ai_chat_rules&app=highsheng&layoutType=1";
    /**
     * Identical to AI_CHAT_RULES_URL, so changing one without the other makes the two constants
     * open different pages.
     */
    public static final String AI_CHAT_RULES_ALT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=ai_chat_rules&app=highsheng&layoutType=1";
    public static final String AI_CHAT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=ai_chat&app=highsheng&layoutType=1";
    /**
     * Identical to AI_CHAT_URL; both point at the same cid.
     */
    public static final String AI_CHAT_ALT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=ai_chat&app=highsheng&layoutType=1";
    public static final String SECOND_HAND_AGREEMENT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=ershouxieyi&app=highsheng&layoutType=1";
    /**
     * Same string as CREDIT_RULES_URL.
     */
    public static final String CREDIT_RULES_ALT_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=erxinbaoguize&app=highsheng&layoutType=1";
    /**
     * Like the entries above it, this is a fixed string whose page is selected only by its cid
     * value.
     */
    public static final String TEST_PAGE_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=1111&app=highsheng&layoutType=1";
    public static final String SDK_LIST_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=SDKlist&app=highsheng&layoutType=1";
    /**
     * 充值
     */
    public static final String RECHARGE_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=huisenrecharge&app=highsheng&layoutType=1";
    /**
     * Neither this nor the next constant depends on any environment flag.
     */
    public static final String MEMBER_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=Huisenmember&app=highsheng&layoutType=1";
    public static final String AI_PROFILE_PHOTO_URL = "https://h5.app.example/html/yitian/app/content/index.html?cid=ai_profile_photo&app=highsheng&layoutType=1";
    /**
     * 个人标签
     */
    public static final String LABEL_URL = !RetrofitClientManager.getInstance().isDebugMockEnabled() && !RetrofitClientManager.getInstance().isReleaseEnv() ? "https://h5.app.example/html/mulight-web/app/label/index.html?type=%s&uid=%s&__titlebar=0&__statusBarDarkFont=true" : "https://h5-staging.app.example/html/mulight-web/app/label/index.html?type=%s&uid=%s&__titlebar=0&__statusBarDarkFont=true";
    /**
     * 勋章墙
     */
    public static final String MEDAL_URL = getBaseUrl() + "app/medal/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1&uid=%s";
    /**
     * The three %s slots are filled in order: tags, interest tags, then the editable flag as text.
     * Host choice follows LABEL_URL: the non-staging host only when mock is off and the release
     * flag is false, so mock=false with release=true yields the staging host.
     */
    public static final String LABEL_EDIT_URL = !RetrofitClientManager.getInstance().isDebugMockEnabled() && !RetrofitClientManager.getInstance().isReleaseEnv() ? "https://h5.app.example/html/mulight-web/app/label/index.html?__titlebar=0&type=edit&category=group&tags=%s&interest=1&interestTags=%s&interestTagEditable=%s" : "https://h5-staging.app.example/html/mulight-web/app/label/index.html?__titlebar=0&type=edit&category=group&tags=%s&interest=1&interestTags=%s&interestTagEditable=%s";
    /**
     * 天团任务
     */
    public static final String GROUP_TASK_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/groupTask/index.html?__titlebar=0&bandId=%s" : "https://h5.app.example/html/mulight-web/app/groupTask/index.html?__titlebar=0&bandId=%s";
    /**
     * 天团等级权益
     */
    public static final String GROUP_LEVEL_BENEFITS_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/group/groupLevelBenefits/index.html?__titlebar=0&bandId=%s" : "https://h5.app.example/html/mulight-web/app/group/groupLevelBenefits/index.html?__titlebar=0&bandId=%s";
    /**
     * 天团等级介绍
     */
    public static final String GROUP_LEVEL_INTRO_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/groupLevelIntro/index.html?__titlebar=0&bandId=%s" : "https://h5.app.example/html/mulight-web/app/groupLevelIntro/index.html?__titlebar=0&bandId=%s";
    /**
     * This and the other constants that test only isDebugMockEnabled ignore the release and
     * staging flags: mock on gives the staging host, mock off the non-staging host.
     */
    public static final String VOICE_RANK_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/voiceRank/index.html?__titlebar=0&__statusBarDarkFont=true" : "https://h5.app.example/html/mulight-web/app/voiceRank/index.html?__titlebar=0&__statusBarDarkFont=true";
    /**
     * 新人任务
     */
    public static final String NEW_TASK_URL = getBaseUrl() + "app/task/newTask/index.html?__titlebar=0";
    /**
     * Built on getBaseUrl, so its host follows the three-flag rule there rather than the mock flag
     * alone.
     */
    public static final String EXPOSURE_GIFT_HISTORY_URL = getBaseUrl() + "app/exposureGiftHistory/index.html?__titlebar=0";
    /**
     * 房间创建辅导页面
     */
    public static final String ROOM_CREATE_GUIDE_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/roomCreateGuide/index.html" : "https://h5.app.example/html/mulight-web/app/roomCreateGuide/index.html";
    /**
     * 房间举报
     */
    public static final String ROOM_REPORT_URL = getBaseUrl() + "app/report/index.html?type=room";
    /**
     * 用户举报
     */
    public static final String USER_REPORT_URL = getBaseUrl() + "app/report/index.html?type=user";
    /**
     * 连麦举报
     */
    public static final String DUET_REPORT_URL = getBaseUrl() + "app/report/index.html?type=duet";
    /**
     * 房间操作数据
     */
    public static final String ROOM_OPERATION_DATA_URL = getBaseUrl() + "app/roomOperationData/index.html?__titlebar=0&__statusBarDarkFont=false";
    /**
     * 流量券
     */
    public static final String TRAFFIC_VOUCHER_URL = getBaseUrl() + "app/trafficVoucher/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1";
    /**
     * 等级
     */
    public static final String GRADE_URL = getBaseUrl() + "app/grade/index.html?userId=";
    /**
     * 背包
     */
    public static final String BACKPACK_URL = getBaseUrl() + "app/backpack/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1";
    /**
     * 我的道具
     */
    public static final String MY_ITEMS_URL = getBaseUrl() + "app/myItems/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1";
    /**
     * These rule, diamond, relation and fans pages all take their host from getBaseUrl and need no
     * format arguments.
     */
    public static final String RED_PACKET_RULE_URL = getBaseUrl() + "app/rule/redPacketRule/index.html?__titlebar=0";
    public static final String DIAMONDS_RULE_URL = getBaseUrl() + "app/myDiamonds/diamondsRulePage/index.html?formType=2";
    public static final String RELATION_SPACE_URL = getBaseUrl() + "app/relation/relationSpace/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1";
    public static final String NEW_RELATION_SPACE_URL = getBaseUrl() + "app/relation/newRelationSpace/index.html?__titlebar=0&__statusBarDarkFont=true";
    public static final String FANS_RULE_URL = getBaseUrl() + "app/fans/fansRule/index.html?__titlebar=0";
    /** The room user card page (RoomUserCardFragment adds channelId, userId, nickName, avatar1). */
    public static final String USER_CARD_URL = getBaseUrl() + "app/userCard/index.html?__titlebar=0";
    /**
     * Ends with an empty roomId value, so a caller appends the room id by concatenation rather
     * than by formatting.
     */
    public static final String FANS_RIGHT_URL = getBaseUrl() + "app/fans/fansRight/index.html?__titlebar=0&roomId=";
    /**
     * Needs no arguments; its host comes from getBaseUrl.
     */
    public static final String LIVE_RANK_RULE_URL = getBaseUrl() + "app/rule/liveRankRule/index.html?__titlebar=0";
    /**
     * 春节活动页
     */
    public static final String SPRING_FESTIVAL_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/activity/2022SpringFestival/index.html?__titlebar=0" : "https://h5.app.example/html/mulight-web/activity/2022SpringFestival/index.html?__titlebar=0";
    /**
     * Switches on the mock flag alone, like GROUP_TASK_URL, so the release flag has no effect
     * here.
     */
    public static final String GROUP_RULE_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/groupRule/index.html" : "https://h5.app.example/html/mulight-web/app/groupRule/index.html";
    /**
     * VIP 页面
     */
    public static final String VIP_CENTER_URL = getBaseUrl() + "app/vip/vipCenter/index.html?__titlebar=0&__statusBarDarkFont=false";
    /**
     * Both this and the next constant are fixed at class load from getBaseUrl and take no
     * arguments.
     */
    public static final String HELP_LOGIN_URL = getBaseUrl() + "app/help/helpLogin/index.html?__titlebar=0&__statusBarDarkFont=false";
    public static final String WEALTH_LEVEL_RULE_URL = getBaseUrl() + "app/wealthLevelRule/index.html?__titlebar=0&__statusBarDarkFont=false";
    /**
     * The non-staging host is picked only when both the mock and release flags are false; for
     * example mock=false with release=true gives the staging host.
     */
    public static final String GROUP_SQUARE_URL = !RetrofitClientManager.getInstance().isDebugMockEnabled() && !RetrofitClientManager.getInstance().isReleaseEnv() ? "https://h5.app.example/html/mulight-web/app/groupSquare/index.html?__titlebar=0&__statusBarDarkFont=true" : "https://h5-staging.app.example/html/mulight-web/app/groupSquare/index.html?__titlebar=0&__statusBarDarkFont=true";
    /**
     * Uses the same two-flag rule as GROUP_SQUARE_URL, so the two pages always share a host.
     */
    public static final String OBVEREX_SQUARE_URL = !RetrofitClientManager.getInstance().isDebugMockEnabled() && !RetrofitClientManager.getInstance().isReleaseEnv() ? "https://h5.app.example/html/mulight-web/app/obverexSquare/index.html?__titlebar=0&__statusBarDarkFont=true" : "https://h5-staging.app.example/html/mulight-web/app/obverexSquare/index.html?__titlebar=0&__statusBarDarkFont=true";
    /** 天团标签编辑页: tags, interest tags (each "|"-joined and URL-encoded) and whether they may be edited. */
    public static final String SUPER_TEAM_TAG_LIST = !RetrofitClientManager.getInstance().isDebugMockEnabled() && !RetrofitClientManager.getInstance().isReleaseEnv() ? "https://h5.app.example/html/mulight-web/app/obverexTag/index.html?__titlebar=0&tags=%s&interestTags=%s&editable=%b" : "https://h5-staging.app.example/html/mulight-web/app/obverexTag/index.html?__titlebar=0&tags=%s&interestTags=%s&editable=%b";
    /**
     * 青少年申诉
     */
    public static final String TEENAGER_PASSWORD_APPEAL_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/teenagerPasswordAppeal/index.html?__navBtnStyle=back" : "https://h5.app.example/html/mulight-web/app/teenagerPasswordAppeal/index.html?__navBtnStyle=back";
    /**
     * Mock on gives the staging host, mock off the non-staging one, whatever the release flag
     * says.
     */
    public static final String RELEASE_TEENAGE_MODE_URL = RetrofitClientManager.getInstance().isDebugMockEnabled() ? "https://h5-staging.app.example/html/mulight-web/app/teenager/releaseTeenageMode/index.html?__titlebar=0&__statusBarDarkFont=true" : "https://h5.app.example/html/mulight-web/app/teenager/releaseTeenageMode/index.html?__titlebar=0&__statusBarDarkFont=true";
    /**
     * Takes its host from getBaseUrl and needs no arguments.
     */
    public static final String USER_INFO_LIST_URL = getBaseUrl() + "app/userInfoList/index.html?__titlebar=0&__statusBarDarkFont=true";
    /**
     * This and the next two constants are agreement pages on outside hosts, fixed strings that no
     * environment flag changes.
     */
    public static final String CMCC_CONTRACT_URL = "https://wap.cmpassport.com/resources/html/contract.html";
    public static final String WOSMS_PROTOCOL_URL = "https://msv6.wosms.cn/html/oauth/protocol2.html";
    public static final String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";

    /**
     * Returns the prefix that most page paths in this class are appended to, so it must end with a
     * slash. It is called during static initialization for each constant that uses it, and again
     * whenever a caller invokes it directly, so a direct call can give a different host than the
     * constants hold if the flags have changed since class load.
     */
    public static String getBaseUrl() {
        // The patch proxy is consulted first; it returns the PatchProxyResult.class sentinel when
        // it has no replacement result.
        Object apply = PatchProxy.apply(null, null, WebUrls.class, "1");
        // Any other object is taken as a replacement result, cast to String and returned without
        // evaluating the flags below.
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // If neither the staging nor the release flag is set, the mock flag decides: mock on gives
        // the staging prefix over http, mock off the non-staging prefix over https; if staging or
        // release is set, the https staging prefix is used. For example staging=false,
        // release=false, mock=true yields the http staging prefix.
        return !RetrofitClientManager.getInstance().isStagingEnv() && !RetrofitClientManager.getInstance().isReleaseEnv() ? RetrofitClientManager.getInstance().isDebugMockEnabled() ? "http://h5-staging.app.example/html/mulight-web/" : "https://h5.app.example/html/mulight-web/" : "https://h5-staging.app.example/html/mulight-web/";
    }
}
