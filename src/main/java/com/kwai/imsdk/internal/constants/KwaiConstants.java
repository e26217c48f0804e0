/*
 * Gathers the constants this messaging SDK shares: command strings for requests and pushes,
 * configuration key names, short field names, and int codes for target types, message states,
 * remind types and limits. Every field is static final with a literal value, so each is a
 * compile-time constant that Java copies into the classes using it; changing a value means
 * rebuilding those classes too. Four static helpers read these constants: getKey joins a target
 * and a category with KEY_SEPARATOR, and isSingleTarget, isGroupTarget and isInvisibleMsg test an
 * int against the codes. Only getKey goes through the PatchProxy check before computing its
 * result. The three nested annotation types have SOURCE retention and exist only in source code.
 */
package com.kwai.imsdk.internal.constants;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no instance state and only static members, so callers use it by qualified name, such as
 * KwaiConstants.getKey(target, category).
 */
public class KwaiConstants {
    public static final String PLATFORM_ANDROID = "Android";
    public static final String NO_NETWORK = "no network";

    public static final String IM_SP_NAME = "IMSDK_PREFERENCE";
    /**
     * Compare against this exact value, not by sign. It is a specific negative int and not
     * Integer.MIN_VALUE, so a test like value < 0 also matches every other negative number.
     */
    public static final int INVALID_INTEGER = -2147389650;

    /**
     * 定向 cmd 命令配置
     */
    public static final String CMD_SEND = "Message.Send";
    /**
     * Commands are matched by their text, not their Java names. For example, CMD_DISCUSSION_SEND
     * carries the Group path Message.Group.Send, and the channel commands use Message.Channel.
     */
    public static final String CMD_MESSAGE_GROUP_BATCH_SEND = "Message.Group.BatchSend";
    public static final String CMD_MESSAGE_CHANNEL_BATCH_SEND = "Message.Channel.BatchSend";
    public static final String CMD_DISCUSSION_SEND = "Message.Group.Send";
    public static final String CMD_CHANNEL_SEND = "Message.Channel.Send";
    public static final String CMD_PULL_NEW = "Message.PullNew";
    public static final String CMD_PULL_AROUND = "Message.PullAround";
    public static final String CMD_PULL_OLD = "Message.PullOld";
    public static final String CMD_DISCUSSION_PULL_NEW = "Message.Group.PullNew";
    public static final String CMD_DISCUSSION_PULL_AROUND = "Message.Group.PullAround";
    public static final String CMD_DISCUSSION_PULL_OLD = "Message.Group.PullOld";
    public static final String CMD_CHANNEL_PULL_NEW = "Message.Channel.PullNew";
    public static final String CMD_CHANNEL_PULL_OLD = "Message.Channel.PullOld";
    public static final String CMD_CHANNEL_PULL_AROUND = "Message.Channel.PullAround";
    public static final String CMD_SESSION_LATEST = "Message.LatestSessions";
    public static final String CMD_SESSION_VALIDATE = "Session.Validate";
    public static final String CMD_READ = "Message.Read";
    public static final String CMD_MESSAGE_READ_ALL = "Message.ReadAll";
    public static final String CMD_SESSION_UNREAD = "Message.Unread";
    public static final String CMD_SESSION = "Message.Session";
    public static final String CMD_SESSION_CREATE = "Session.Create";
    public static final String CMD_SESSION_BATCH_REMOVE = "Message.SessionBatchRemove";
    public static final String CMD_QUERY_SEND_STATUS = "Message.QuerySendStatus";
    public static final String CMD_SESSION_MUTE = "Message.SessionMute";
    public static final String CMD_ONLINE_TIME = "Profile.BatchOnlineTime";
    public static final String CMD_SET_DEVICE_BIZ_STATUS = "Profile.SetDeviceBizStatus";
    public static final String CMD_KICK_LOGIN_DEVICE = "Profile.KickUserLoginDevice";
    public static final String CMD_LOGIN_DEVICE_LIST = "Profile.UserLoginDeviceInfoList";
    public static final String CMD_GROUP_SETTING = "Group.Setting";
    public static final String CMD_GROUP_MEMBER_SETTING = "Group.MemberSetting";
    public static final String CMD_GROUP_MANAGER_SETTING = "Group.ManagerSetting";
    public static final String CMD_STICKY_ON_TOP = "Session.StickyOnTop";
    public static final String CMD_SESSION_AGGREGATION = "Session.Aggregation";
    /**
     * Has the same string, Session.StickyOnTop, as CMD_STICKY_ON_TOP. equals matches either one,
     * and a switch on the command string cannot list both as cases because Java rejects duplicate
     * case labels.
     */
    public static final String CMD_SESSION_TOP = "Session.StickyOnTop";
    public static final String CMD_SESSION_FOLDER_CREATE = "Session.Folder.Create";
    public static final String CMD_SESSION_FOLDER_UPDATE = "Session.Folder.Update";
    public static final String CMD_SESSION_FOLDER_DELETE = "Session.Folder.Delete";
    public static final String CMD_SESSION_FOLDER_ADDREF = "Session.Folder.AddRef";
    public static final String CMD_SESSION_FOLDER_MOVEREF = "Session.Folder.MoveRef";
    public static final String CMD_SESSION_FOLDER_DELETEREF = "Session.Folder.DeleteRef";
    public static final String CMD_SESSION_FOLDER_SORT = "Session.Folder.Sort";
    public static final String CMD_SESSION_FOLDER_BATCHADDREF = "Session.Folder.BatchAddRef";
    public static final String CMD_SESSION_FOLDER_BATCHDELETEREF = "Session.Folder.BatchDeleteRef";
    public static final String CMD_SESSION_FOLDER_SYNC = "Session.Folder.Sync";
    public static final String CMD_SESSION_CLEAN = "Message.SessionClean";
    public static final String CMD_SESSION_EXTRA_SET = "Session.ExtraSet";
    public static final String CMD_SESSION_TAG_SYNC = "Session.Tag.Sync";
    public static final String CMD_SESSION_REMOVE = "Message.SessionRemove";
    public static final String CMD_GROUP_CREATE = "Group.Create";
    public static final String CMD_GROUP_INVITE = "Group.Invite";
    public static final String CMD_GROUP_BATCH_ONLINE_STATUS = "Group.BatchOnlineStatus";
    public static final String CMD_GROUP_USER_INVITE_RECORD_LIST = "Group.InviteReqList";
    public static final String CMD_GROUP_USER_INVITE_ACCEPT = "Group.InviteAccept";
    public static final String CMD_GROUP_JOIN = "Group.Join";
    public static final String CMD_GROUP_KICK = "Group.Kick";
    public static final String CMD_GROUP_QUIT = "Group.Quit";
    public static final String CMD_GROUP_DELETE = "Group.Delete";
    public static final String CMD_GROUP_USER_GROUP_LIST = "Group.UserGroupList";
    public static final String CMD_GROUP_USER_GROUP_GET = "Group.UserGroupGet";
    public static final String CMD_GROUP_MEMBER_GET = "Group.MemberGet";
    public static final String CMD_GROUP_MEMBER_BATCH_GET = "Group.MemberBatchGet";
    public static final String CMD_GROUP_MEMBER_LIST_GET = "Group.MemberListGet";


    public static final String CMD_GROUP_JOIN_REQUEST_GET = "Group.JoinRequestGet";
    public static final String CMD_GROUP_JOIN_REQUEST_CANCEL = "Group.JoinRequestCancel";
    public static final String CMD_GROUP_JOIN_REQUEST_LIST = "Group.JoinRequestList";
    public static final String CMD_GROUP_JOIN_REQUEST_ACK = "Group.JoinRequestAck";
    public static final String CMD_GROUP_JOIN_REQUEST_INFO = "Group.JoinRequestInfo";
    public static final String CMD_RED_PACKET_CREATE = "RedPacket.Create";
    public static final String CMD_RED_PACKET_OPEN = "RedPacket.Open";
    public static final String CMD_RED_PACKET_GET_INFO = "RedPacket.GetInfo";
    public static final String CMD_RED_PACKET_MY_HISTORY = "RedPacket.MyHistory";
    public static final String CMD_RED_PACKET_GET_BALANCE = "RedPacket.GetBalance";
    public static final String CMD_RED_PACKET_UNBIND_ACCOUNT = "RedPacket.UnbindAccount";
    public static final String CMD_RED_PACKET_GET_STATUS = "RedPacket.GetStatus";



    /**
     * This Group set mirrors the plain attachment set below it, operation for operation (Add,
     * Sync, Get, Cancel, RangeGet). The two sets differ only by the Group segment in the path.
     */
    public static final String CMD_MESSAGE_GROUP_ATTACHMENT_ADD = "Message.Group.Attachment.Add";
    public static final String CMD_MESSAGE_GROUP_ATTACHMENT_SYNC = "Message.Group.Attachment.Sync";
    public static final String CMD_MESSAGE_GROUP_ATTACHMENT_GET = "Message.Group.Attachment.Get";
    public static final String CMD_MESSAGE_GROUP_ATTACHMENT_CANCEL = "Message.Group.Attachment.Cancel";
    public static final String CMD_MESSAGE_GROUP_ATTACHMENT_RANGE_GET = "Message.Group.Attachment.RangeGet";

    public static final String CMD_MESSAGE_ATTACHMENT_ADD = "Message.Attachment.Add";
    public static final String CMD_MESSAGE_ATTACHMENT_SYNC = "Message.Attachment.Sync";
    public static final String CMD_MESSAGE_ATTACHMENT_GET = "Message.Attachment.Get";
    public static final String CMD_MESSAGE_ATTACHMENT_CANCEL = "Message.Attachment.Cancel";
    public static final String CMD_MESSAGE_ATTACHMENT_RANGE_GET = "Message.Attachment.RangeGet";

    public static final String CMD_MESSAGE_DELETE = "Message.Delete";
    public static final String CMD_MESSAGE_REPORT = "Message.Report";
    public static final String CMD_GET_CLIENT_CONFIG = "Basic.ClientConfigGet";

    public static final String CMD_IM_CLOUD_TASK_STATUS_REPORT = "ImCloud.Task.Status.Report";
    /**
     * Receipt commands come in parallel plain, Group and Channel sets. Each set has a receipt
     * command, a detail command and a count command, so a change to one set usually has a
     * counterpart in the other two.
     */
    public static final String CMD_GROUP_READ_INFO_GET = "Message.Group.ReadInfoGet";
    public static final String CMD_GROUP_READ_MEMBER_LIST = "Message.Group.ReadMemberList";
    public static final String CMD_GROUP_MESSAGE_RECEIPT = "Message.Group.Receipt";
    public static final String CMD_GROUP_MESSAGE_DETAIL_GET_RECEIPT = "Message.Group.ReceiptDetail";
    public static final String CMD_GROUP_MESSAGE_COUNT_GET_RECEIPT = "Message.Group.ReceiptCount";
    public static final String CMD_C2C_MESSAGE_RECEIPT = "Message.Receipt";
    public static final String CMD_C2C_MESSAGE_DETAIL_GET_RECEIPT = "Message.ReceiptDetail";
    public static final String CMD_C2C_MESSAGE_COUNT_GET_RECEIPT = "Message.ReceiptCount";

    public static final String CMD_CHANNEL_MESSAGE_RECEIPT = "Message.Channel.Receipt";
    public static final String CMD_CHANNEL_MESSAGE_DETAIL_GET_RECEIPT = "Message.CHANNEL.ReceiptDetail";
    public static final String CMD_CHANNEL_MESSAGE_COUNT_GET_RECEIPT = "Message.CHANNEL.ReceiptCount";

    public static final String CMD_GROUP_MESSAGE_DELETE = "Message.Group.Delete";
    public static final String CMD_C2C_MESSAGE_RECALL = "Message.Recall";
    public static final String CMD_GROUP_MESSAGE_RECALL = "Message.Group.Recall";
    public static final String CMD_C2C_MESSAGE_FIND = "Message.Find";
    public static final String CMD_GROUP_MESSAGE_FIND = "Message.Group.Find";
    public static final String CMD_GROUP_MESSAGE_FORWARD = "Message.Group.Forward";
    public static final String CMD_MESSAGE_FORWARD = "Message.Forward";

    public static final String CMD_GROUP_QUERY_SEND_STATUS = "Message.Group.QuerySendStatus";
    public static final String CMD_PUSH_INVALID_SESSION = "Push.InvalidSession";
    public static final String CMD_SESSION_EVENT_REPORT = "Session.Event.Report";

    /**
     * One more search command, SEARCH_BASIC_WITH_MSG, is declared near the end of the class
     * without the CMD_ prefix. Look for it there when listing every search command.
     */
    public static final String CMD_SEARCH_BASIC = "Search.Basic";
    public static final String CMD_SEARCH_MESSAGE = "Search.Message";
    public static final String CMD_SEARCH_GROUP = "Search.Group";
    public static final String CMD_SEARCH_FLAT_MESSAGE = "Search.FlatMessage";

    public static final String CMD_CHANNEL_SUBSCRIBE = "Channel.Subscribe";
    public static final String CMD_CHANNEL_UNSUBSCRIBE = "Channel.Unsubscribe";
    public static final String CMD_CHANNEL_BASIC_INFO_GET = "Channel.BasicInfo.Get";
    public static final String CMD_CHANNEL_HEARTBEAT = "Channel.Heartbeat";
    public static final String CMD_CHANNEL_SUBSCRIBERS_GET = "Channel.Subscribers.Get";
    public static final String CMD_MESSAGE_MULTI_SUBBIZ_STATUS_SETTING_LIST = "Message.MultiSubBizStatusSettingList";
    public static final String CMD_MESSAGE_RECEIVE_STATUS_SETTING = "Message.ReceiveStatusSetting";
    public static final String CMD_MESSAGE_STATUS_SETTING_LIST = "Message.StatusSettingList";
    public static final String CMD_MESSAGE_PASS_THROUGH = "Message.PassThrough";
    public static final String CMD_CHANNEL_MESSAGE_FORWARD = "Message.Channel.Forward";
    public static final String CMD_CHANNEL_MESSAGE_DELETE = "Message.Channel.Delete";
    public static final String CMD_CHANNEL_MESSAGE_RECALL = "Message.Channel.Recall";
    public static final String CMD_CHANNEL_MESSAGE_FIND = "Message.Channel.Find";
    public static final String CMD_CHANNEL_QUERY_SEND_STATUS = "Message.Channel.QuerySendStatus";

    /**
     * 定向 key 配置
     */
    public static final String SUB_BIZ = "sub-biz";
    /**
     * Configuration keys are also matched by exact, case-sensitive text, and the text need not
     * match the field name. FETCH_USER_STATUS_INTERVAL reads the key USER_STATUS_INTERVAL, and
     * NORMAL_MSG_SEND_TIMEOUT_MS uses the camel-case key normalMsgSendTimeoutMs.
     */
    public static final String AUTO_RETRY_MAX_TIMES = "AUTO_RETRY_MAX_TIMES";
    public static final String AUTO_RETRY_MAX_INTERVAL = "AUTO_RETRY_MAX_INTERVAL";
    public static final String CLIENT_SYNC_MIN_MS = "CLIENT_SYNC_MIN_MS";
    /**
     * The key text here is SDK_VERSION. It is unrelated to the int constant SDK_VERSION declared
     * lower down, which holds a number, not a key.
     */
    public static final String SDK_VERSION_FOR_CLIENT_CONFIG = "SDK_VERSION";
    public static final String CLIENT_CONFIG_VERSION = "VERSION";
    public static final String DISABLE_SYNC_SESSION_WHEN_APP_SWITCH_TO_FOREGROUND = "DISABLE_SYNC_SESSION_WHEN_APP_SWITCH_TO_FOREGROUND";

    public static final String BUSINESS_ERROR_CODE_LOWER_THRESHOLD = "BUSINESS_ERROR_CODE_LOWER_THRESHOLD";
    public static final String VOICE_CALL_HEART_BEAT_INTERVAL = "VOICE_CALL_HEART_BEAT_INTERVAL";
    public static final String VOICE_CALL_TIMEOUT_INTERVAL = "VOICE_CALL_TIMEOUT_INTERVAL";
    public static final String COUNT_VISIBLE_MESSAGE_THRESHOLD = "COUNT_VISIBLE_MESSAGE_THRESHOLD";
    public static final String FETCH_USER_STATUS_INTERVAL = "USER_STATUS_INTERVAL";
    public static final String CHANNEL_USER_HEARTBEAT_INTERVAL = "CHANNEL_USER_HEARTBEAT_INTERVAL";
    public static final String INPUTTING_TIP_DISPLAY_INTERVAL = "INPUTTING_TIP_DISPLAY_INTERVAL";
    public static final String NORMAL_MSG_SEND_TIMEOUT_MS = "normalMsgSendTimeoutMs";
    public static final String RESOURCE_MSG_SEND_TIMEOUT_MS = "resourceMsgSendTimeoutMs";
    public static final String CDN_DOMAIN = "CDN_DOMAIN";
    public static final String FILE_RESOURCE_HOST = "FILE_RESOURCE_HOST";
    public static final String UPLOAD_BY_KTP_THRESHOLD = "UPLOAD_BY_KTP_THRESHOLD";
    public static final String KTP_UPLOAD_DOMAIN = "KTP_UPLOAD_DOMAIN";
    public static final String UPLOAD_USE_CDN_SINGLE = "UPLOAD_USE_CDN_SINGLE";
    public static final String UPLOAD_USE_CDN_GROUP = "UPLOAD_USE_CDN_GROUP";
    public static final String UPLOAD_USE_CDN_CHANNEL = "UPLOAD_USE_CDN_CHANNEL";
    public static final String UPLOAD_USE_CDN_PUBLIC_GROUP = "UPLOAD_USE_CDN_PUBLIC_GROUP";
    public static final String MESSAGE_ATTACHMENT_GET_COUNT = "MESSAGE_ATTACHMENT_GET_COUNT";
    /**
     * A plain int placed after the key MESSAGE_ATTACHMENT_GET_COUNT. It is the count, 50, not a
     * key name.
     */
    public static final int DEFAULT_MESSAGE_ATTACHMENT_GET_COUNT = 50;

    public static final String MESSAGE_ATTACHMENT_INTERVAL_THRESHOLD = "MESSAGE_ATTACHMENT_INTERVAL_THRESHOLD";
    /**
     * 172800 seconds is 48 hours: 172800 / 3600 = 48. Its name says OFFSET, while the key just
     * above it says INTERVAL.
     */
    public static final int DEFAULT_MESSAGE_ATTACHMENT_OFFSET_THRESHOLD = 172800;//单位秒
    public static final String NETWORK_FLOW_COST_REPORT_SAMPLE_RATE = "NETWORK_FLOW_COST_REPORT_SAMPLE_RATE";
    public static final String CLIENT_TRACE_LOG_SAMPLE_RATE = "CLIENT_TRACE_LOG_SAMPLE_RATE";
    public static final String CMD_DATA_REPORT_SAMPLE_RATE = "CMD_DATA_REPORT_SAMPLE_RATE";
    public static final String DETECT_NETWORK_QUALITY_INTERVAL = "DETECT_NETWORK_QUALITY_INTERVAL";
    public static final String MAX_PRELOAD_SESSION_COUNT = "MAX_PRELOAD_SESSION_COUNT";
    public static final String MAX_PRELOAD_MESSAGE_COUNT = "MAX_PRELOAD_MESSAGE_COUNT";
    public static final String SESSION_DELETION_NOT_OVERALL_DEVICE = "SESSION_DELETION_NOT_OVERALL_DEVICE";
    public static final String DOWNLOAD_FILE_MAX_LEN_PER_REQUEST = "DOWNLOAD_FILE_MAX_LEN_PER_REQUEST";
    public static final String SUBBIZ_UNSUPPORTED_COMMAND_TYPES = "SUBBIZ_UNSUPPORTED_COMMAND_TYPES";
    public static final String SUB_BIZ_AGGREGATION_CONFIG_CATEGORY_ID = "SUB_BIZ_AGGREGATION_CONFIG_CATEGORY_ID";
    public static final String SUB_BIZ_AGGREGATION_CONFIG_MASTER_SUB_BIZ = "SUB_BIZ_AGGREGATION_CONFIG_MASTER_SUB_BIZ";
    public static final String SUB_BIZ_AGGREGATION_CONFIG_NEED_AGGREGATE = "SUB_BIZ_AGGREGATION_CONFIG_NEED_AGGREGATE";

    /**
     * These two are command-shaped strings even though they sit among the configuration keys. One
     * has the Push prefix and the other the Message prefix.
     */
    public static final String SIGNAL_PUSH_VOICE_CALL_EVENT = "Push.VoiceCall.Event";
    public static final String CMD_VISIBLE_AMOUNT = "Message.VisibleAmount";

    /**
 * 定向 value 配置
 */
public static final String PLATFORM = "platfrom";
    /**
     * Short field names, fixed by their exact spelling. Refer to the constants instead of retyping
     * the strings so that every reader and writer matches.
     */
    public static final String SYSTEM = "sys";
    public static final String SYSTEM_VERSION = "sysver";
    public static final String IM_SDK_VERSION = "imsdkver";
    public static final String APP_ID = "app-id";
    public static final String APP_VERSION = "appver";
    public static final String KPN = "kpn";
    public static final String FROM_USER = "from-user";
    public static final String TARGET = "target";
    /**
     * MAIN_BIZ is the String "0", not an int. Compare it with equals: comparing it to the int 0
     * does not compile, and == on strings tests identity.
     */
    public static final String MAIN_BIZ = "0";
    /**
     * Push-prefixed command names continue here under the value heading, next to the
     * Message.VoiceToText and Message.BatchSend commands.
     */
    public static final String CMD_PUSH_MESSAGE = "Push.Message";
    public static final String CMD_PUSH_DISCUSSION_MESSAGE = "Push.Group.Message";
    public static final String CMD_PUSH_SYNC_SESSION = "Push.SyncSession";
    public static final String CMD_PUSH_CHANNEL_MESSAGE = "Push.Channel.Message";
    public static final String CMD_PUSH_CHANNEL_BASIC_INFO_CHANGED = "Push.Channel.BasicInfo.Changed";

    public static final String CMD_PUSH_GROUP_MESSAGE_READ_INFO = "Push.GroupMessageReadInfo";

    public static final String CMD_PUSH_DATA_UPDATE = "Push.DataUpdate";

    public static final String CMD_PUSH_MESSAGE_PASS_THROUGH = "Push.Message.PassThrough";
    public static final String CMD_VOICE_TO_TEXT = "Message.VoiceToText";
    public static final String CMD_MESSAGE_BATCH_SEND = "Message.BatchSend";
    /**
     * There are three distinct offset defaults: the long -1, the String "0" and the long 0. Pick
     * the one whose type and value the field you initialise expects, because -1 and 0 are not
     * interchangeable.
     */
    public static final long OFFSET_DEFAULT = -1L;
    public static final String DEFAULT_OFFSET = "0";
    public static final long DEFAULT_SYNC_OFFSET = 0;
    /**
     * Larger than COMMON_TIMEOUT by 5000 (15000 versus 10000), so a message send waits longer than
     * a common request. Their unit is not stated here.
     */
    public static final int MSG_SEND_TIMEOUT = 15000;

    public static final int COMMON_TIMEOUT = 10000;
    /**
     * A separate limit from MAX_RETRY_COUNT (20 versus 10). Changing one does not affect the
     * other.
     */
    public static final int MAX_RETRY = 20;
    /**
     * Target type codes are not contiguous (0, 4, 5, 6, 8), so do not loop over them as a range or
     * use them as array indexes.
     */
    public static final int TARGET_TYPE_SINGLE = 0;
    public static final int TARGET_TYPE_GROUP = 4;
    public static final int TARGET_TYPE_CHANNEL = 5;
    public static final int TARGET_TYPE_AGGREGATE = 6;//会话聚合中的虚拟target
    public static final int TARGET_TYPE_SUB_BIZ_AGGREGATE = 8;//子业务聚合中的target


    public static final String DOWNLOAD_VERIFY_TYPE = "download-verify-type";
    /**
     * Group update codes run from 1 to 4. An unassigned int field, which Java sets to 0, matches
     * none of them.
     */
    public static final int GROUP_INFO_UPDATE = 1;
    public static final int GROUP_MEMBER_LIST_UPDATE = 2;
    public static final int GROUP_YOU_BE_KICKED = 3;
    public static final int GROUP_SYNC_INFO_UPDATE = 4;
    public static final int MAX_RETRY_COUNT = 10;
    public static final int MAX_RETRY_INTERVAL = 7200; //2 hour
    public static final String IS_ORIGINAL_IMAGE = "isOriginalImage";
    /**
     * Standard HTTP header names, spelled with the usual capitalisation.
     */
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_MD5 = "Content-MD5";
    /**
     * getKey places this separator between the target and the category.
     */
    public static final String KEY_SEPARATOR = "_";
    /**
     * The lower bound, inclusive, of the invisible type range tested by isInvisibleMsg.
     */
    public static final int MESSAGE_TYPE_PLACE_HOLDER = 100;
    public static final String MAX_SESSION_COUNT_FOR_VALIDATE = "maxSessionCountForValidate";

    /**
     * Builds a composite key from a target and a category. The result comes from the patch proxy
     * or from plain string joining.
     */
    public static String getKey(String target, int category) {
        if (PatchProxy.isSupport(KwaiConstants.class)) {
            // A non-null result other than the PatchProxyResult.class marker replaces the normal
            // result. If the proxy does not support this class, or it returns the marker, the
            // method goes on to the concatenation below.
            Object r = PatchProxy.applyTwoRefs(target, category, null, KwaiConstants.class, "1");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
        }
        // Example: target "12345" with category 0 gives "12345" + "_" + 0 = "12345_0". A null
        // target becomes "null_0" through string concatenation; no exception is thrown.
        return target + KEY_SEPARATOR + category;
    }

    /**
     * Only code 0 counts as single. Channel (5), aggregate (6) and sub-biz aggregate (8) return
     * false here and also in isGroupTarget.
     */
    public static boolean isSingleTarget(int targetType) {
        return (TARGET_TYPE_SINGLE == targetType);
    }

    /**
     * Only code 4 is a group. The channel code 5 gives false even though it is also a multi-member
     * target type.
     */
    public static boolean isGroupTarget(int targetType) {
        return (TARGET_TYPE_GROUP == targetType);
    }

    /**
     * 会话模式
     */

    //收发消息时，自动帮用户维护会话桶和会话
    public static final int AUTO_CREATE_SESSION = 0;

    //收发消息时，不帮用户维护会话桶和会话，由用户手动维护会话桶和会话
    public static final int NOT_AUTO_CREATE_SESSION = 1;

    /**
     * An int whose name matches the configuration key BUSINESS_ERROR_CODE_LOWER_THRESHOLD, with
     * the value 20000.
     */
    public static final int DEFAULT_BUSINESS_ERROR_CODE_LOWER_THRESHOLD = 20000;

    public static final long UNKNOWN_SENDER = -9527;

    /**
     * Passed as the category to getKey, it gives keys ending in "_0". For example, target "abc"
     * yields "abc_0".
     */
    public static final int CATEGORY_NORMAL = 0;

    /**
     * 101 lies inside the 100 to 199 range, so isInvisibleMsg(MESSAGE_TYPE_REPLACE) returns true.
     */
    public static final int MESSAGE_TYPE_REPLACE = 101;

    /**
     * The only set with a negative member: -1 sits beside 0 and 1. Code that stores these values
     * must allow signed ints.
     */
    public static final int IMPACT_UNREAD_NO = 0;
    public static final int IMPACT_UNREAD_YES = 1;
    public static final int IMPACT_UNREAD_MINUS = -1;

    public static final int RECEIPT_NO_REQUIRED = 0;
    public static final int RECEIPT_REQUIRED = 1;

    /**
     * Read is 0, so an int field that was never assigned reads as STATUS_READ, not STATUS_UNREAD.
     */
    public static final int STATUS_READ = 0;
    public static final int STATUS_UNREAD = 1;

    /**
     * 0 means not set and matches Java's default for an int field. Draft is the only negative
     * value, -1, so a sign test separates drafts from the other states.
     */
    public static final int OUTBOUND_STATUS_NOT_SET = 0;
    public static final int OUTBOUND_STATUS_DRAFT = -1;
    public static final int OUTBOUND_STATUS_SENT = 1;
    public static final int OUTBOUND_STATUS_UNSENT = 2;

    /**
     * 0 marks the invalid status, so a fresh int field reads as invalid rather than as inputting
     * (1) or cancelled (2).
     */
    public static final int STATUS_INVALID_PTT = 0;
    public static final int STATUS_INPUTTING = 1;
    public static final int STATUS_INPUTTING_CANCEL = 2;

    public static final int SDK_VERSION = 11081005;

    /**
     * 198 lies inside the 100 to 199 range, so isInvisibleMsg returns true for this type.
     */
    public static final int MESSAGE_TYPE_DELETE_SYNC = 198;

    /**
     * Remind types run from 0 to 5 with no gaps. 0 is the unknown type and is the default of an
     * unassigned int.
     */
    public static final int REMIND_TYPE_UNKNOWN = 0;
    public static final int REMIND_TYPE_AT_ALL = 1;
    public static final int REMIND_TYPE_AT_USER = 2;
    public static final int REMIND_TYPE_GROUP_BULLETIN = 3;
    public static final int REMIND_TYPE_READ_RECEIPT = 4;
    public static final int REMIND_TYPE_GROUP_JOIN_REQUEST = 5;

    /**
     * Equal to MAX_PULLOLD_COUNT (500) but declared separately. Each can change without the other.
     */
    public static final int MAX_PAGE_COUNT = 500;

    public static final String CMD_PUSH_SESSION_TAG_SYNC = "Push.SyncSessionTag";

	public static final String CMD_PUSH_IM_CLOUD_TASK = "Push.ImCloud.Task";

    public static final String SEARCH_BASIC_WITH_MSG = "Search.BasicWithMsg";

	public static final int MAX_PULLOLD_COUNT = 500;

    /**
     * Retention is SOURCE, so the annotation is discarded at compile time and is never visible by
     * reflection. Its int members are implicitly public static final. Here UNKNOWN is -1, so the
     * default int 0 matches no member.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KwaiIMRetryType {
        int UNKNOWN = -1;
        int SENDING_MESSAGE = 1;
        int DELETEING_MESSAGE = 2;
        int MARKING_CONVERSATION_AS_READ = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypingStatus {

    }

    /**
     * Unlike KwaiIMRetryType, UNKNOWN here is 0, so an unassigned int field reads as UNKNOWN.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConversationKey {
        int UNKNOWN = 0;
        int UPDATE_TIME = 1;
        int PRIORITY = 2;
        int WEIGHT_FACTOR = 3;
    }

    /**
     * 0 is unknown, so an unassigned int account type field reads as ACCOUNT_TYPE_UNKNOWN.
     */
    public static final int ACCOUNT_TYPE_UNKNOWN = 0;
    public static final int ACCOUNT_TYPE_OFFICIAL = 1;
    public static final int ACCOUNT_TYPE_NORMAL = 2;
    public static final int ACCOUNT_TYPE_STRANGER = 3;

    public static final String FILE_TYPE = "file-type";

    /**
     * The upper bound, inclusive, of the invisible range. With the lower bound of 100, the range
     * covers 100 type values.
     */
    public static final int MESSAGE_INVISIBLE_MAX = 199;

    /**
     * Types from the placeholder (100) up to MESSAGE_INVISIBLE_MAX are kept out of message lists.
     */
    public static boolean isInvisibleMsg(int msgType) {
        // Both bounds are inclusive. 100 and 199 give true, while 99 and 200 give false.
        return msgType >= MESSAGE_TYPE_PLACE_HOLDER && msgType <= MESSAGE_INVISIBLE_MAX;
    }

}
