/*
 * Central table of constants for the IM SDK: integer result and error codes, fixed error message
 * texts, an SDK version string, and many nested annotation types. Each annotation type groups the
 * int or String values for one concept, such as target type, message state or call status. The
 * annotations are checked only at compile time, so every value is an ordinary int or String at
 * runtime and nothing stops an out-of-set value. The class keeps no state, and isTargetType is its
 * only logic.
 */
package com.kwai.imsdk;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Final, with only static members and nested annotation types, so its values are read directly as
 * KwaiIMConstants.X.
 */
public final class KwaiIMConstants {

  /**
   * Success value: KwaiIMLink.parseResponse compares a reply's error code against it and treats
   * any other value as a failure.
   */
  public static final int RESULT_OK                  = 0;
  /**
   * Reported by KwaiIMLink.parseResponse when a reply body cannot be turned into an instance of
   * the expected proto class.
   */
  public static final int ERROR_BAD_RESULT           = -1;
  public static final int ERROR_INTERNAL             = -2;

  /**
   * Codes -100 through -124 run consecutively with one value per named failure, so the next free
   * value in this run is -125.
   */
  public static final int ERR_CODE_FILE_IS_NULL      = -100;
  public static final int ERR_CODE_INSERT_MESSATE_FAIL = -101;
  public static final int ERR_CODE_SENDMSG_RETURN_NULL = -102;
  public static final int ERR_CODE_SENDMSG_THROWABLE = -103;
  public static final int ERR_CODE_UPLOAD_FILE_FAIL = -104;
  public static final int ERR_CODE_UPLOAD_FILE_RESPONSE_URI_EMPTY = -105;
  public static final int ERR_CODE_UPLOAD_FILE_EXCEPTION = -106;
  public static final int ERR_CODE_UPLOAD_FILE_UNAUTHORIZED = -107;
  public static final int ERR_CODE_SENT_RESULT_NULL = -108;
  public static final int ERR_CODE_SENT_MESSAGE_NULL = -109;
  public static final int ERR_CODE_MESSAGE_INSERT_DB_FAILED = -110;
  public static final int ERR_CODE_MESSAGE_SEND_RESULT_NULL = -111;
  public static final int ERR_CODE_NEED_REFRESH_FILE_TOKEN = -112;
  /**
   * ERR_PARAMETER (-113) and ERR_CODE_BAD_PARAM (-116) are distinct values, so a check must
   * compare against the exact constant that was set.
   */
  public static final int ERR_PARAMETER             = -113;
  public static final int ERR_CODE_PERMISSION_DENIED = -114;
  public static final int ERR_CODE_CONV_BAD_STATUS   = -115;
  public static final int ERR_CODE_BAD_PARAM         = -116;
  public static final int ERR_CODE_FORWARD_FILE_RESPONSE_EMPTY = -117;
  public static final int ERR_CODE_FORWARD_FILE_EXCEPTION = -118;
  public static final int ERR_CODE_DB_RESULT_FALSE = -119;
  public static final int ERR_CODE_UPLOAD_FILE_USE_CANCEL = -120;
  public static final int ERR_CODE_REQUEST_IO_EXCEPTION = -121;
  public static final int ERR_CODE_RESPONSE_IS_NULL = -122;
  public static final int ERR_CODE_BODY_IS_NULL = -123;
  public static final int ERR_CODE_MSG_PRE_PROCESS_FAIL = -124;

  public static final int MAX_ERR_CODE_FROM_SERVER   = -500;

  /**
   * Fixed human-readable error texts; nothing here ties a text to one of the numeric codes above,
   * so pairing a text with a code is up to the caller.
   */
  public static final String STORAGE_PERMISSION_DENIED = "Permission Denied: cannot operate file.";
  public static final String INPUT   = "wrong input value";
  public static final String UPDATE  = "update failed";
  public static final String GET     = "request failed, no value return";
  public static final String REQUEST = "request failed";
  public static final String SEND_NULL = "sendMessage with null KwaiMsg";
  public static final String SEND_NO_TARGET = "sendMessage without target";
  public static final String ERR_MSG_ILLEGAL_UID = "illegalUid";
  public static final String ERR_MSG_ILLEGAL_PACKET_UID = "illegalPacketUid";

  public static final String SDK_VERSION = "11081005";

  /**
   * Ends with a colon and a space so the rejected target type value can be appended to form the
   * full message.
   */
  public static final String SEND_ERR_TARGET_TYPE = "sendMessage with illegal @TargetType: ";

  /**
   * Returns true only for SINGLE (0), GROUP (4) and CHANNEL (5). AGGREGATE (6), SUB_BIZ_AGGREGATE
   * (8) and any out-of-set int such as 1 give false, even though the first two are members of
   * TargetType.
   */
  public static boolean isTargetType(int targetType) {
    return targetType == TargetType.SINGLE ||
           targetType == TargetType.GROUP ||
           targetType == TargetType.CHANNEL;
  }

  /**
   * SOURCE retention means this and every annotation below is dropped after compilation: it only
   * lets lint flag an argument outside the listed set, and there is no runtime check. TargetType
   * values have gaps (0, 4, 5, 6, 8), so they cannot be treated as a range or an array index.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({TargetType.SINGLE, TargetType.GROUP, TargetType.CHANNEL, TargetType.AGGREGATE, TargetType.SUB_BIZ_AGGREGATE})
  public @interface TargetType {
    int SINGLE = 0;
    int GROUP = 4;
    int CHANNEL = 5;
    int AGGREGATE = 6;
    int SUB_BIZ_AGGREGATE = 8;
  }

  /**
   * UNKNOWN is 0, so an int field left at Java's default value reads as UNKNOWN rather than as a
   * real account type.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({AccountType.OFFICIAL, AccountType.NORMAL, AccountType.STRANGER, AccountType.UNKNOWN})
  public @interface AccountType {
    int UNKNOWN = 0;
    int OFFICIAL = 1;
    int NORMAL = 2;
    int STRANGER = 3;
  }

  /**
   * Values overlap numerically with SendingState (SENT is 1 here and PREPROCESSING is 1 there), so
   * a stored int can only be read once its type is known.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MessageState.SENDING, MessageState.SENT, MessageState.SEND_FAILED, MessageState.RECEIVED})
  public @interface MessageState {
    int SENDING = 0;
    int SENT = 1;
    int SEND_FAILED = 2;
    int RECEIVED = 3;
  }

  /**
   * Has no 0 member: UNKNOWN is -1 and the other values run from 1 to 4, so a default 0 int falls
   * outside the set.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({SendingState.DELIVERING, SendingState.PREPROCESSING, SendingState.UPLOADING, SendingState.UNKNOWN, SendingState.CANCELING})
  public @interface SendingState {
    int UNKNOWN = -1;
    int PREPROCESSING = 1;
    int UPLOADING = 2;
    int DELIVERING = 3;
    int CANCELING = 4;
  }

  //新消息到达、旧消息更新(编辑、撤回等)、旧消息删除等
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MessageUpdateType.NEW, MessageUpdateType.UPDATE, MessageUpdateType.DELETE})
  public @interface MessageUpdateType {
    // Runs 1 to 3, so 0 is not a valid update type. ChangeType names the same three words but runs
    // 0 to 2; DELETE is 3 here but 2 there, so a value from one cannot be used as the other.
    int NEW = 1;
    int UPDATE = 2;
    int DELETE = 3;
  }


  @Retention(RetentionPolicy.SOURCE)
  @IntDef({Category.NORMAL, Category.ALL})
  public @interface Category {
    //会话 账号 好友关系链 默认
    int NORMAL = 0;
    //全部
    int ALL = -1;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({LinkConnectState.LINK_STATE_UNCONNECT, LinkConnectState.LINK_STATE_CONNECTINT, LinkConnectState.LINK_STATE_CONNECTED})
  public @interface LinkConnectState {
    int LINK_STATE_UNCONNECT = 0;
    int LINK_STATE_CONNECTINT = 1;
    int LINK_STATE_CONNECTED = 2;
  }

  /**
   * Values come in blocks with gaps: 0 to 6, 10 to 16, then 100, 200, 203 and 501 to 503. ALL is
   * -1, so it cannot collide with any of the other values.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MstType.TEXT, MstType.IMAGE, MstType.VIDEO, MstType.AUDIO, MstType.FILE, MstType.CS_QUESTION, MstType.CS_PICK_QUESTION, MstType.EMOTION,
          MstType.FORWARD, MstType.MULTI_MEDIA_MESSAGE, MstType.VOICE_CALL, MstType.NOTICE, MstType.RECALLED,
          MstType.FORMATTED_NOTICE, MstType.PLACE_HOLDER, MstType.CUSTOM, MstType.RED_PACKET, MstType.HTML_TEXT, MstType.ALL})
  public @interface MstType {
    int TEXT = 0;
    int IMAGE = 1;
    int CUSTOM = 2;
    int AUDIO = 3;
    int VIDEO = 4;
    int EMOTION = 5;
    int FILE = 6;
    int NOTICE = 10;
    int RECALLED = 11;
    int REFERENCE = 12;
    int FORWARD = 13;
    int MULTI_MEDIA_MESSAGE = 14;
    int VOICE_CALL = 15;
    int HTML_TEXT = 16;
    int EVALUATION = 501;
    int CS_QUESTION = 502;
    int CS_PICK_QUESTION = 503;
    int FORMATTED_NOTICE = 200;
    int RED_PACKET = 203;
    int PLACE_HOLDER = 100;
    int ALL = -1;
  }

  /**
   * CONNECTED is 0 here, while in LinkConnectState 0 is LINK_STATE_UNCONNECT, so a zero read from
   * the wrong set flips its meaning.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ConnectState.CONNECTED, ConnectState.DISCONENECTED, ConnectState.TOKEN_INVALIDATED, ConnectState.TOKEN_SERVICE_GET, ConnectState.RE_LOGIN})
  public @interface ConnectState {
    int CONNECTED = 0;
    int DISCONENECTED = 1;
    int TOKEN_INVALIDATED = 2;
    int TOKEN_SERVICE_GET = 3;
    int RE_LOGIN = 4;
  }

  /**
   * Values rise from DEBUG 0 to ERROR 2, so a numeric test such as level >= INFO selects INFO and
   * ERROR.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({LogLevel.DEBUG, LogLevel.INFO, LogLevel.ERROR})
  public @interface LogLevel {
    int DEBUG = 0;
    int INFO = 1;
    int ERROR = 2;
  }

  /**
   * UNKNOWN is 0, so a status int never set reads as UNKNOWN rather than as ONLINE or OFFLINE.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({UserOnlineStatus.UNKNOWN, UserOnlineStatus.ONLINE, UserOnlineStatus.OFFLINE})
  public @interface UserOnlineStatus {
    int UNKNOWN = 0;
    int ONLINE = 1;
    int OFFLINE = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({HeartbeatMode.NORMAL, HeartbeatMode.LONG})
  public @interface HeartbeatMode {
    int NORMAL = 0;
    int LONG = 1;
  }

  /**
   * UNKNOWN is 0, and the named reminder kinds run contiguously from 1 to 5.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({RemindType.UNKNOWN, RemindType.AT_ALL, RemindType.AT_USER, RemindType.GROUP_BULLETIN, RemindType.RECEIPT_MESSAGE, RemindType.GROUP_JOIN_REQUEST})
  public @interface RemindType {
    int UNKNOWN = 0;
    int AT_ALL = 1;
    int AT_USER = 2;
    int GROUP_BULLETIN = 3;
    int RECEIPT_MESSAGE = 4;
    int GROUP_JOIN_REQUEST = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ForwardWay.ONE_BY_ONE_FORWARD,ForwardWay.MERGE_FORWARD})
  public @interface ForwardWay {
    //逐条转发
    int ONE_BY_ONE_FORWARD = 0;
    //合并转发
    int MERGE_FORWARD = 1;
  }

  /**
   * AROUND (2) is a third separate value rather than a combination of EARLIER (0) and NEWER (1),
   * so these are not bit flags.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({Direction.EARLIER, Direction.NEWER, Direction.AROUND})
  public @interface Direction {
    int EARLIER = 0;
    int NEWER = 1;
    int AROUND = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({SyncingState.STATE_NOT_START, SyncingState.STATE_SYNCING, SyncingState.STATE_FINISHED})
  public @interface SyncingState {
    int STATE_NOT_START = 0;
    int STATE_SYNCING = 1;
    int STATE_FINISHED = 2;
  }

  /**
   * Both TypingState and TypingType start at 1, so a zero int matches no member of either set.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({TypingState.INPUTTING, TypingState.INPUTTING_CANCEL})
  public @interface TypingState {
    int INPUTTING = 1;
    int INPUTTING_CANCEL = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({TypingType.TEXT, TypingType.AUDIO})
  public @interface TypingType {
    int TEXT = 1;
    int AUDIO = 2;
  }

  /**
   * StringDef works like the IntDef sets above but for String arguments; its one key is checked
   * only at compile time.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({ExtraOperationKey.ONLINE_STATUS})
  public @interface ExtraOperationKey {
    String ONLINE_STATUS = "online_status";
  }

  /**
   * VALID is 0, so a status int left at its default counts as VALID rather than DELETED.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ConversationStatus.VALID, ConversationStatus.DELETED})
  public @interface ConversationStatus {
    int VALID = 0;
    int DELETED = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MessageReceiveStatus.RECEIVE, MessageReceiveStatus.REJECT})
  public @interface MessageReceiveStatus {
    int RECEIVE = 0;
    int REJECT = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({GroupInviteStatus.INVITE_STATUS, GroupInviteStatus.AGREE, GroupInviteStatus.REFUSE})
  public @interface GroupInviteStatus {
    int INVITE_STATUS = 0;
    int AGREE = 1;
    int REFUSE = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({CSQuestionActionType.UNKNOWN, CSQuestionActionType.REDIRECT, CSQuestionActionType.SEND_MESSAGE})
  public @interface CSQuestionActionType {
    int UNKNOWN = 0;
    int REDIRECT = 1;
    int SEND_MESSAGE = 2;
  }

  /**
   * Numbered independently of MstType: AUDIO is 2 here but 3 there, VIDEO 3 versus 4 and FILE 4
   * versus 6, while IMAGE (1) and EMOTION (5) match. Converting between the two needs an explicit
   * mapping, not a cast.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({KwaiIMMediaType.KWAI_IM_MEDIA_TYPE_UNKNOWN, KwaiIMMediaType.KWAI_IM_MEDIA_TYPE_IMAGE, KwaiIMMediaType.KWAI_IM_MEDIA_TYPE_AUDIO, KwaiIMMediaType.KWAI_IM_MEDIA_TYPE_VIDEO, KwaiIMMediaType.KWAI_IM_MEDIA_TYPE_FILE, KwaiIMMediaType.KWAI_IM_MEDIA_TYPE_EMOTION})
  public @interface KwaiIMMediaType {
    int KWAI_IM_MEDIA_TYPE_UNKNOWN = 0;
    int KWAI_IM_MEDIA_TYPE_IMAGE = 1;
    int KWAI_IM_MEDIA_TYPE_AUDIO = 2;
    int KWAI_IM_MEDIA_TYPE_VIDEO = 3;
    int KWAI_IM_MEDIA_TYPE_FILE = 4;
    int KWAI_IM_MEDIA_TYPE_EMOTION = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ChangeType.INSERT, ChangeType.UPDATE, ChangeType.DELETE})
  public @interface ChangeType {
    int INSERT = 0;
    int UPDATE = 1;
    int DELETE = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ConversationKey.UNKNOWN, ConversationKey.UPDATE_TIME, ConversationKey.PRIORITY, ConversationKey.WEIGHT_FACTOR})
  public @interface ConversationKey {
    int UNKNOWN = 0;
    int UPDATE_TIME = 1;
    int PRIORITY = 2;
    int WEIGHT_FACTOR = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({KwaiIMFolderUpdateField.UNKNOWN_FIELD, KwaiIMFolderUpdateField.FOLDER_NAME, KwaiIMFolderUpdateField.ICON_URL, KwaiIMFolderUpdateField.EXTRA})
  public @interface KwaiIMFolderUpdateField {
    int UNKNOWN_FIELD = 0;
    int FOLDER_NAME = 1;
    int ICON_URL = 2;
    int EXTRA = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MessageReportType.UNKNOWN_REPORT_TYPE, MessageReportType.MESSAGE_SHOW, MessageReportType.MESSAGE_CLICK})
  public @interface MessageReportType {
    int UNKNOWN_REPORT_TYPE = 0;
    //上报消息的展示
    int MESSAGE_SHOW = 1;
    //上报消息的点击
    int MESSAGE_CLICK = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({AttachmentType.UNKNOWN_ATTACHMENT_TYPE, AttachmentType.EMOTICON_REACTION})
  public @interface AttachmentType {
    int UNKNOWN_ATTACHMENT_TYPE = 0;
    int EMOTICON_REACTION = 1;
  }

  /**
   * Starts at 3, and its members are declared out of numeric order. SENDING is 5 here but
   * MessageState.SENDING is 0, so the two sets cannot be mixed.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({NewMessageStatus.UPLOAD, NewMessageStatus.PENDING, NewMessageStatus.SENDING})
  public @interface NewMessageStatus {
    // kmsg status: upload/sending/pending
    int PENDING = 3;
    int UPLOAD = 4;
    int SENDING = 5;
  }

  /**
   * String keys rather than ints; lint limits an annotated String to these three exact values.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({UnreadCountType.PRIVATE_GROUP, UnreadCountType.PUBLIC_GROUP, UnreadCountType.C2C_UNREAD_COUNT})
  public @interface UnreadCountType {
    String PRIVATE_GROUP = "privateGroup";
    String PUBLIC_GROUP = "publicGroup";
    String C2C_UNREAD_COUNT = "c2cUnreadCount";
  }

  /**
   * Two fixed String keys, checked the same way as UnreadCountType.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({ConfigVersionInfoType.CLIENT_CONFIG, ConfigVersionInfoType.RESOURCE_CONFIG})
  public @interface ConfigVersionInfoType {
    String CLIENT_CONFIG = "imcClientConfigVersionInfo";
    String RESOURCE_CONFIG = "imcResourceVersionInfo";
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({CallType.UNKNOWN, CallType.VOICE, CallType.VIDEO})
  public @interface CallType {
    //空闲状态 或者 查询时的value
    int UNKNOWN = 0;
    //单音状态 或者 查询时的value
    int VOICE = 1;
    //双向视频状态 或者 查询时的value
    int VIDEO = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ChatMode.UNKNOWN, ChatMode.CHAT, ChatMode.MEETING})
  public @interface ChatMode {
    //未使用模式
    int UNKNOWN = 0;
    //点对点聊天模式
    int CHAT = 1;
    //会议模式
    int MEETING = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({CallStatus.UNKNOWN, CallStatus.WAITING, CallStatus.CALLING, CallStatus.REJECTED, CallStatus.FINISHED, CallStatus.CANCELLED, CallStatus.TIMEOUT, CallStatus.BUSYING, CallStatus.BLOCKED, CallStatus.INTERRUPTED})
  public @interface CallStatus {
    //外界状态
    int UNKNOWN = 0;
    //等待接听
    int WAITING = 1;
    //接听通话中
    int CALLING = 2;
    //被拒绝
    int REJECTED = 3;
    //结束
    int FINISHED = 4;
    //自己取消
    int CANCELLED = 5;
    //超时取消
    int TIMEOUT = 6;
    //忙线拒绝
    int BUSYING = 7;
    //被陌生人模式block
    int BLOCKED = 8;
    //电话中断（收到通话中断包）
    int INTERRUPTED = 9;
  }

  /**
   * GROUP is 2 here while TargetType.GROUP is 4, and CHANNEL is 4 here while TargetType.CHANNEL is
   * 5, so a target type value cannot stand in for a command type.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({CommandType.UNKNOWN, CommandType.C2C, CommandType.GROUP, CommandType.SESSION, CommandType.SESSION_TAG, CommandType.SESSION_FOLDER, CommandType.VOICE_CALL})
  public @interface CommandType {
    int UNKNOWN = 0;
    int C2C = 1;
    int GROUP = 2;
    int SESSION = 3;
    int CHANNEL = 4;
    int SESSION_TAG = 5;
    int SESSION_FOLDER = 6;
    int VOICE_CALL = 7;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({FtsCompatibility.UNKNOWN, FtsCompatibility.AVAILABLE, FtsCompatibility.NOT_AVAILABLE})
  public @interface FtsCompatibility {
    //暂未获取
    int UNKNOWN = 0;
    //可用
    int AVAILABLE = 1;
    //不可用
    int NOT_AVAILABLE = 2;
  }

  /**
   * ALL is 1 here, unlike Category.ALL and MstType.ALL, which are both -1.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({JoinRequestStatusCategory.UNKNOWN, JoinRequestStatusCategory.ALL, JoinRequestStatusCategory.PENDING, JoinRequestStatusCategory.PROCESSED})
  public @interface JoinRequestStatusCategory {
    //未使用
    int UNKNOWN = 0;
    //全部状态的入群申请
    int ALL = 1;
    //待处理的入群申请
    int PENDING = 2;
    //已处理的入群申请
    int PROCESSED = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({JoinReqInfoType.UNKNOWN, JoinReqInfoType.NEW_REQUESTED, JoinReqInfoType.ALL_REQUESTED})
  public @interface JoinReqInfoType {
    //未使用
    int UNKNOWN = 0;
    //新的入群申请
    int NEW_REQUESTED = 1;
    //存在的入群申请
    int ALL_REQUESTED = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({MessageStrategyStatus.UNKNOWN, MessageStrategyStatus.BLOCKED, MessageStrategyStatus.SEND, MessageStrategyStatus.SILENT_BLOCK})
  public @interface MessageStrategyStatus {
    //未使用
    int UNKNOWN = 0;
    //拦截
    int BLOCKED = 1;
    //通过
    int SEND = 2;
    //静默拦截
    int SILENT_BLOCK = 3;
  }
}
