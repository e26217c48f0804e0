/*
 * Constant values for IM SDK statistics reporting: case keys, command names, action suffixes,
 * parameter names and small code sets. Most groups are nested annotation types with SOURCE
 * retention that serve only as namespaces. Their members are implicitly public static final
 * constants, and the annotations themselves are dropped at compile time. The top-level suffixes
 * can be joined to a prefix to build names that equal StatisticsCommand entries. For example,
 * IM_SDK + MESSAGE + SEND gives "IMSDK.Message.Send", the same string as MESSAGE_SEND.
 */
package com.kwai.imsdk.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatisticsConstants {

  /**
   * Each value is spelled exactly like its constant name, so a key can be found by searching for
   * either.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface StatisticsKey {

    String IMSDK_CASE_IM_MESSAGE_INTEGRITY = "IMSDK_CASE_IM_MESSAGE_INTEGRITY";
    String IMSDK_CASE_IM_MESSAGE_HOLE_DETECTION = "IMSDK_CASE_IM_MESSAGE_HOLE_DETECTION";
    String IMSDK_CASE_IM_MESSAGE_HOLE_FILLING = "IMSDK_CASE_IM_MESSAGE_HOLE_FILLING";
    String IMSDK_CASE_IM_CHANNEL = "IMSDK_CASE_IM_CHANNEL";
    String IMSDK_CASE_IM_READY = "IMSDK_CASE_IM_READY";
    String IMSDK_CASE_IM_SESSION_READ_SEQ_ROLLBACK = "IMSDK_CASE_IM_SESSION_READ_SEQ_ROLLBACK";
    String IMSDK_CASE_IM_SESSION_WRITE_SEQ_ROLLBACK = "IMSDK_CASE_IM_SESSION_WRITE_SEQ_ROLLBACK";
    String IMSDK_CASE_IM_SEND_TIMEOUT = "IMSDK_CASE_IM_SEND_TIMEOUT";
    String IMSDK_CASE_IM_H5_RETRY_REQUEST = "IMSDK_CASE_IM_H5_RETRY_REQUEST";
    String IMSDK_DB_FILE_TOTAL_SIZE = "IMSDK_DB_FILE_TOTAL_SIZE";
  }

  /**
   * Most commands follow the "IMSDK.<Area>.<Action>" pattern. The resource transfer commands are
   * the exception and begin with "Resource." instead.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface StatisticsCommand {

    /**
     * Sent once a connecting link reaches the connected state after the first connect has already
     * been reported.
     */
    String LINK_CONNECTED = "IMSDK.Link.Connected"; // 会话长连接，连接成功
    /**
     * Used for the first connect attempt whether it succeeded or failed.
     */
    String LINK_FIRST_CONNECT = "IMSDK.Link.FirstConnect"; //会话长连接首次接成功失败

    // 单聊信令
    String MESSAGE_SEND = "IMSDK.Message.Send";
    String MESSAGE_RECEIVE = "IMSDK.Message.Receive";
    String MESSAGE_FETCH = "IMSDK.Message.Fetch";
    String MESSAGE_PRE_PROCESS = "IMSDK.Message.Preprocess";
    String MESSAGE_REQUEST = "IMSDK.Message.Request";
    String MESSAGE_REPLACE = "IMSDK.Message.Replace";
    String MESSAGE_UPLOAD_SEND = "IMSDK.Message.UploadSend";
    String MESSAGE_SEND_PACKET = "IMSDK.Message.SendPacket";
    String MESSAGE_DELETE = "IMSDK.Message.Delete";
    String MESSAGE_FORWARD = "IMSDK.Message.Forward";
    String MESSAGE_AUTO_PULL = "IMSDK.Message.AutoPull";

    // 群聊信令
    String CHANNEL_MESSAGE_SEND = "IMSDK.ChannelMessage.Send";
    String CHANNEL_MESSAGE_RECEIVE = "IMSDK.ChannelMessage.Receive";
    String CHANNEL_MESSAGE_FETCH = "IMSDK.ChannelMessage.Fetch";
    String CHANNEL_MESSAGE_PRE_PROCESS = "IMSDK.ChannelMessage.Preprocess";
    String CHANNEL_MESSAGE_REQUEST = "IMSDK.ChannelMessage.Request";
    String CHANNEL_MESSAGE_REPLACE = "IMSDK.ChannelMessage.Replace";
    String CHANNEL_MESSAGE_SEND_PACKET = "IMSDK.ChannelMessage.SendPacket";
    String CHANNEL_MESSAGE_DELETE = "IMSDK.ChannelMessage.Delete";
    String CHANNEL_MESSAGE_FORWARD = "IMSDK.ChannelMessage.Forward";
    String CHANNEL_MESSAGE_AUTO_PULL = "IMSDK.ChannelMessage.AutoPull";
    String CHANNEL_MESSAGE_UPLOAD_SEND = "IMSDK.ChannelMessage.UploadSend";

    /**
     * The group message commands mirror the channel list action for action. IM_SDK + GROUP_MESSAGE
     * + UPLOAD_SEND gives "IMSDK.GroupMessage.UploadSend", which is GROUP_MESSAGE_UPLOAD_SEND.
     */
    String GROUP_MESSAGE_SEND = "IMSDK.GroupMessage.Send";
    String GROUP_MESSAGE_RECEIVE = "IMSDK.GroupMessage.Receive";
    String GROUP_MESSAGE_FETCH = "IMSDK.GroupMessage.Fetch";
    String GROUP_MESSAGE_PRE_PROCESS = "IMSDK.GroupMessage.Preprocess";
    String GROUP_MESSAGE_REQUEST = "IMSDK.GroupMessage.Request";
    String GROUP_MESSAGE_REPLACE = "IMSDK.GroupMessage.Replace";
    String GROUP_MESSAGE_SEND_PACKET = "IMSDK.GroupMessage.SendPacket";
    String GROUP_MESSAGE_DELETE = "IMSDK.GroupMessage.Delete";
    String GROUP_MESSAGE_FORWARD = "IMSDK.GroupMessage.Forward";
    String GROUP_MESSAGE_AUTO_PULL = "IMSDK.GroupMessage.AutoPull";
    String GROUP_MESSAGE_UPLOAD_SEND = "IMSDK.GroupMessage.UploadSend";

    // 会话信令
    String CONVERSATION_CREATE = "IMSDK.Conversation.Create";
    String CONVERSATION_READ = "IMSDK.Conversation.Read";
    String CONVERSATION_STICK = "IMSDK.Conversation.Stick";
    String CONVERSATION_MUTE = "IMSDK.Conversation.Mute";
    String CONVERSATION_REMOVE = "IMSDK.Conversation.Remove";
    String CONVERSATION_CATEGORY_AGGREGATE = "IMSDK.Conversation.CategoryAggregate";
    String CONVERSATION_SUBBIZ_AGGREGATE = "IMSDK.Conversation.SubBizAggregate";
    String CONVERSATION_SYNC = "IMSDK.Conversation.Sync"; //全量同步
    String CONVERSATION_SIGNIFICANT_SYNC = "IMSDK.Conversation.SignificantSync"; //重大变化，极致拉取
    String CONVERSATION_FETCH = "IMSDK.Conversation.Fetch";
    /**
     * These two use the area "ConversationTag" and not "Conversation", even though the constant
     * names share the CONVERSATION prefix.
     */
    String IMSDK_CONVERSATION_TAG_SYNC = "IMSDK.ConversationTag.Sync";
    String IMSDK_CONVERSATION_TAG_FETCH = "IMSDK.ConversationTag.Fetch";
    String CONVERSATION_UNREAD_COUNT = "IMSDK.Conversation.UnreadCount";
    String CONVERSATION_UNREAD = "IMSDK.Conversation.Unread";

    // 群信令
    String GROUP_SYNC = "IMSDK.Group.Sync";
    String GROUP_FETCH = "IMSDK.Group.Fetch";
    String GROUP_MEMBER_SYNC = "IMSDK.GroupMember.Sync";
    String GROUP_MEMBER_FETCH = "IMSDK.GroupMember.Fetch";

    // 资源上传下载
    String RESOURCE_UPLOAD = "Resource.Upload";
    String RESOURCE_KTP_UPLOAD = "Resource.KTPUpload";
    String RESOURCE_DOWNLOAD = "Resource.Download";

    // 缓存周期性核对
    String IMSDK_CHECK_CONVERSATION_CACHE_COUNT = "IMSDK.CheckConversationCache.Count";

    // 下载规则主动拉取
    String DOWNLOAD_RULE_SYNC = "IMSDK.DownloadRule.Sync";
    // 配置主动拉取
    String CLIENT_CONFIG_SYNC = "IMSDK.ClientConfig.Sync";
    /**
     * The fallback commands share the "IMSDK.Fallback." prefix and differ only in the last
     * segment.
     */
    String IMSDK_FALLBACK_SYNCSESSION = "IMSDK.Fallback.SyncSession";
    String IMSDK_FALLBACK_SYNCGROUP = "IMSDK.Fallback.SyncGroup";
    String IMSDK_FALLBACK_DOWNLOADRULE = "IMSDK.Fallback.DownloadRule";

    /**
     * Bad-case commands are grouped under "IMSDK.BadCase." and named by the problem they report.
     */
    String IMSDK_BADCASE_DBREBUILD = "IMSDK.BadCase.DBRebuild"; //数据库重建
    String IMSDK_BADCASE_UPLOAD_NO_EXISTS = "IMSDK.BadCase.UploadNoExists";
    String IMSDK_BADCASE_GROUPID = "IMSDK.BadCase.GroupID";//群ID错误
    String IMSDK_BADCASE_UPLOAD_EMPTY = "IMSDK.BadCase.UploadEmpty";

    String IMSDK_REPAIR_UPLOAD_LOCAL_DATA = "IMSDK.Repair.UploadLocalData";
    String IMSDK_REPAIR_REBUILD_LOCAL_DATA = "IMSDK.Repair.RebuildLocalData";
    String IMSDK_MSG_CACHE_SORT_ERROR = "IMSDK.MsgCache.SortError";
    String IMSDK_MESSAGE_SEQ_JUMP = "IMSDK.Message.SeqJump"; //消息序列号跳变

    //已读上报
    String IMSDK_READ_INFO_MEMBER_LIST = "IMSDK.ReadInfo.MemberList";
    String IMSDK_READ_INFO_SERVER_RESULT = "IMSDK.ReadInfo.ServerResult";
    String IMSDK_READ_INFO_DB_RESULT = "IMSDK.ReadInfo.DBResult";
    String IMSDK_MESSAGE_DB_STORAGE = "IMSDK.Message.DBStorage"; //数据库和会话缓存数据存储

    String IMSDK_ERROR_CONVERSATION_CACHE = "IMSDK.Error.ConversationCache";
    //调用结果错误上报
    String IMSDK_RETRY_CONVERSATIONREAD = "IMSDK.Retry.ConversationRead";
    String IMSDK_RETRY_MESSAGEDELETE = "IMSDK.Retry.MessageDelete";
    String IMSDK_RETRY_MESSAGESEND = "IMSDK.Retry.MessageSend";

    String IMSDK_LOCAL_SEARCH_DETAIL = "IMSDK.LocalSearch.SearchDetail";
    String IMSDK_LOCAL_SEARCH_SUMMARY = "IMSDK.LocalSearch.SearchSummary";
    String IMSDK_LOCAL_SEARCH_DATA_MIGRATE = "IMSDK.LocalSearch.DataMigrate";
    String IMSDK_LOCAL_SEARCH_DATA_SUPPLEMENT = "IMSDK.LocalSearch.DataSupplement";
    String IMSDK_MESSAGE_ATTACHMENT_SYNC = "IMSDK.MessageAttachment.Sync";

    String IMSDK_ERROR_UID = "IMSDK.Error.UserId";
    String IMSDK_SEND_MSG_ERROR_UID = "IMSDK.SendMsg.ErrorUserId";
    String IMSDK_UPDATE_ONLINE_STATUS_COST = "IMSDK.UpdateOnlineStatus.Cost";

    // 设备上报
    String IMSDK_UNREADCOUNT_ILLEGAL = "IMSDK.UnreadCount.Illegal";
    String IMSDK_CONVERSATION_VALIDATION = "IMSDK.Conversation.Validation";
  }

  /**
   * Building blocks for command names with a leading dot. SEND, PRE_PROCESS and UPLOAD_SEND hold
   * the same strings as their namesakes in StatisticsActions.
   */
  public static final String MESSAGE = ".Message";
  public static final String SEND = ".Send";
  public static final String PRE_PROCESS = ".Preprocess";
  public static final String CHANNEL_MESSAGE = ".ChannelMessage";
  public static final String GROUP_MESSAGE = ".GroupMessage";
  public static final String UPLOAD_SEND = ".UploadSend";
  public static final String SEND_LOCAL_COST = ".SendLocalCost";

  /**
   * STAT_BIZ and IM_SDK are separate values; only IM_SDK matches the prefix of the IMSDK command
   * names.
   */
  public static final String STAT_BIZ = "ARCH_BASE";
  public static final String IM_SDK = "IMSDK";
  public static final String DATABASE_MESSAGE_NAME_SUFFIX = "imsdk.db";

  /**
   * 10000 ms is 10 seconds for normal messages. Resource messages get six times as long, 60000 ms
   * or one minute.
   */
  public static final int SEND_NORMAL_MESSAGE_TIMEOUT_MS = 10000;
  public static final int SEND_RESOURCE_MESSAGE_TIMEOUT_MS = 60000;

  /**
   * The two values are uppercase words with no dots, unlike the command and action strings.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface PullMessageType {

    String PULLNEW = "PULLNEW";
    String PULLOLD = "PULLOLD";
  }

  /**
   * Every action starts with a dot so it can be appended directly to an area prefix. For example,
   * IM_SDK + GROUP_MESSAGE + SEND_PACKET gives "IMSDK.GroupMessage.SendPacket", which is
   * GROUP_MESSAGE_SEND_PACKET.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface StatisticsActions {

    String SEND = ".Send";
    String PRE_PROCESS = ".Preprocess";
    String UPLOAD_SEND = ".UploadSend";
    String RECEIVE = ".Receive";
    String REPLACE = ".Replace";
    String SYNC = ".Sync";
    String FETCH = ".Fetch";
    String AUTO_PULL = ".AutoPull";
    String SEND_PACKET = ".SendPacket";
    String FORWARD = ".Forward";
    String DELETE = ".Delete";

  }

  /**
   * Each value is the literal parameter key. Casing is mixed, such as "ChangedUnreadCount",
   * "invalid_sessions" and "ver", and is part of the key, so editing a value changes the key that
   * gets emitted.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface StatisticsParams {

    // IM SDK埋点参数列表
    String UNREAD_COUNT_TYPE = "type";
    String CHANGED_UNREAD_COUNT = "ChangedUnreadCount";
    String IMPACT_UNEAD_COUNT = "ImpactUnreadCount";
    String CONVERSATION_TYPE = "conversationType";
    String CONVERSATION_ID = "conversationId";
    String CHAT_TARGET_TYPE = "chatTargetType";
    String CHAT_TARGET_ID = "chatTargetId";
    String ATTACHMENT_COUNT = "attachmentCount";
    String CONTENT_TYPE = "contentType";
    String HAS_HOLE = "hasHole";
    String FETCH_MSG_COUNT = "fetchMsgCount";
    String ALREADY_EXIST = "alreadyExist";
    String CURRENT_UID = "currentUid";
    String CURRENT_VERSION = "currentVersion";
    String USER_ID = "userId";
    String SEQ_UP = "seqUp";
    String SEQ_DOWN = "seqDown";
    String SERVER_RESULT = "serverResult";
    String OPERATE_TYPE = "operateType";
    String TASK_ID = "taskId";
    String SENDER = "sender";
    String DOMAIN = "domain";
    String VERSION_CHANGED = "verChanged";
    String DB_SIZE = "dbSize";
    String VERSION = "ver";
    String DELETED_TAG_COUNT = "deletedTagCount";
    String ADDED_TAG_COUNT = "addedTagCount";
    String UPDATED_TAG_COUNT = "updatedTagCount";
    String CATEGORY_ID = "categoryId";
    String PULL_TIMES = "pullTimes";
    String RETAIN_MESSAGE = "retainMessage";
    String TAG_COUNT = "tagCount";
    String GROUP_COUNT = "groupCount";
    String CONVERSATION_COUNT = "conversationCount";
    String TOTAL_SESSION_COUNT = "totalSessionCount";
    String CACHED_CONVERSATION_COUNT = "cachedConversationCount";
    String LOCAL_CONVERSATION_CACHE_COUNT = "localConversationCount";
    String GROUP_ID = "groupId";
    String FROM_SERVER = "fromServer";
    String INVALID_SESSIONS = "invalid_sessions";
    String INCORRECT_SESSIONS = "incorrect_sessions";
    String SPEED = "speed";
    String MSG_TYPE = "msgType";
    String CHANNEL = "channel";
    String DIRECTION = "direction";
    String ERROR_CODE = "errorCode";
    String CONTENT_LENGTH = "contentLength";
    String START_SEQ = "startSeq";
    String PACKET_UID = "packetUid";
    String IS_LOADED_TO_END = "isLoadedToEnd";
    String NEW_CONVERSATION_CACHE_LOGIC = "newConversationCacheLogic";
    String NEW_MSG_SORT = "NewMsgSort";

    String VISIBLE_MSG_COUNT = "visibleMsgCount";
    String AGGREGATE_COUNT = "aggregateCount";
    String SYNC_SERVER = "syncServer";
    String MESSAGE_COUNT = "messageCount";
    String IS_NEXT_PAGE = "isNextPage";
    String IS_NEW_SYNC = "isNewSync";
    String SAVED_MSG_COUNT = "savedMessageCount";
    String DATA_CHECK_COMMAND = "dataCheckCommand";
    String DATA_SUPPLEMENT_COUNT = "dataSupplementCount";
    String KS_URI = "ksUri";
    String IS_AUTO_FETCH = "isAutoFetch";
    String DATA_TYPES = "dataTypes";
    String MESSAGE_TYPES = "messageTypes";
    String IS_SENT = "isSent";
    String START_TIME = "startTime";
    String SUBBIZ = "subBiz";

    // 资源上传
    String IS_SUCCESS = "isSuccess";
    String FORWARD_TYPE = "forwardType";

    String KPN = "kpn";
    String FTS_KEYWORD = "keyword";
    String TOTAL_CHANNEL_COUNT = "totalChannelCount";
    String TOTAL_GROUP_COUNT = "totalGroupCount";

    /**
     * The value is the short key "case" and not the constant's name.
     */
    String SDK_READY_CASE = "case";
    String TARGET_TYPE = "targetType";
  }

  public @interface ParamKey {
    String CLIENT_TRACE_ID = "clientTraceId"; //debug日志唯一
    String CLIENT_UNIQUE_ID = "clientUniqueId"; //消息的唯一识别id
    String CLIENT_SEQ_ID = "clientSeqId"; //本地消息对应的消息seq,本地新增消息
    String SEQ_ID = "seqId"; //消息seq
    String TARGET_ID = "targetId"; //单聊target
    String REACH_TOTAL_COST = "reachTotalCost"; // 消息测速到达总耗时
    String FROM_UID = "fromUid"; // 消息发送者
    String TRACE_LOG_PARAM = "logParam";
  }

  /**
   * NO_VERIFY has a leading space, so a string equality check against it must include that space.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Channel {

    String C2C = "c2c";
    String GROUP = "group";
    String NO_VERIFY = " no_verify";
  }

  /**
   * Capitalized values, unlike the lowercase values of Channel.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface FileResourceChannel {

    String CHANNEL = "Channel";
    String SINGLE = "Single";
    String GROUP = "Group";
    String PUBLIC_GROUP = "PublicGroup";

  }

  /**
   * Integer codes: 1 for upload, 2 for download.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TransferType {

    int UPLOAD = 1;
    int DOWONLOAD = 2;
  }


  /**
   * All five codes are negative and distinct, running consecutively from -10000 down to -10004.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface RetryErrorCode {

    int EXCEED_RETRY_LIMIT = -10000;
    int EXCEED_RETRY_INTERVAL = -10001;
    int RESOURCE_FILE_NEED_UPLOAD = -10002;
    int MESSAGE_HAS_SENT = -10003;// 消息已发送
    int MESSAGE_NOT_EXIST = -10004; // 消息不存在
  }


  /**
   * Values are PascalCase words with no dots.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface IMReadyCase {

    String NETWORK_RECONNECT = "NetworkReconnect";
    String BACK_TO_FRONT = "BackToFront";
  }

  /**
   * Integer codes: 1 for read, 2 for write.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ConversationOffsetRollbackType {

    int READ = 1;
    int WRITE = 2;
  }
}
