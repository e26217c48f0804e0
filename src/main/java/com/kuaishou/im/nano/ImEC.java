/*
 * Declares integer result codes as constants, grouped under subject comments. SUCC is 0 and every
 * other code is above MESSAGE_MIN. Codes cluster by leading digits, for example 801xx under the
 * group heading, 410xx under voice calls and 830xx under red packets. Declarations do not follow
 * numeric order, so finding a free number means checking the whole list, and no two constants here
 * share a value. As compile-time constants they are inlined into compiled callers, so renumbering
 * one requires recompiling every caller that uses it.
 */
package com.kuaishou.im.nano;

/**
 * Holds no members of its own and serves only to scope ImErrorCode.
 */
public interface ImEC {

    /**
     * Every field is implicitly public, static and final, and each is a compile-time int constant,
     * so any of them can label a case in a switch over a returned code.
     */
    public static interface ImErrorCode {

        /**
         * Lower than every other non-zero code declared here; the smallest of those is
         * ILLEGAL_PARAMETER at 20001.
         */
        public static final int MESSAGE_MIN = 20000;
        // 发送信息过长
        public static final int MESSAGE_TOO_LARGE_TO_SEND = 82000;
        // 批量发送信息个数上限
        public static final int MESSAGE_BATCH_SEND_COUNT_EXCEED_LIMIT =
                82001;
        // 消息体不合法
        public static final int MESSAGE_CONTENT_INVALID = 82002;
        // 不支持的消息内容类型
        public static final int MESSAGE_NOT_SUPPORT_CONTENT_TYPE = 82008;

        // 系统繁忙
        public static final int SYSTEM_BUSY = 20002;
        // API 流程控制RequestThrottling
        public static final int REQUEST_THROTTLING = 30001;
        /**
         * Numerically unrelated to REQUEST_THROTTLING (30001), so a check against one value never
         * matches the other; 20012 is the top of the consecutive 20001 to 20012 run.
         */
        public static final int REQUEST_THROTTLING_NEW = 20012;

        // 参数不合法
        public static final int ILLEGAL_PARAMETER = 20001;
        // 用户不合法
        public static final int ILLEGAL_USER = 20003;
        // 参数长度太长
        public static final int PARAMETER_LEN_TOO_LONG = 20004;

        //流控
        public static final int FLOW_CONTROL = 20009;

        // 正常返回
        public static final int SUCC = 0;

        // 数据库错误
        public static final int DATABASE_ERROR_MYSQL = 20005;
        /**
         * With 20005 and 20007 forms a consecutive run of three under the database heading.
         */
        public static final int DATABASE_ERROR_HBASE = 20006;
        /**
         * Ends that run; the next value, 20008, belongs to USER_REGISTER_LIMIT_IN_ALPHA further
         * down.
         */
        public static final int DATABASE_ERROR_REDIS = 20007;

        // 被锁定的用户，需要更新版本
        public static final int LOCKED_USER_ACCOUNT_NEED_UPDATE_VERSION = 20010;

        /**
         * Takes 82004 inside the message range; its neighbours 82003 and 82005 are declared much
         * further down among the message codes.
         */
        public static final int MESSAGE_BARRIER_IS_DOWNGRADE = 82004;

        // 内测期间注册控制
        public static final int USER_REGISTER_LIMIT_IN_ALPHA = 20008;

        // 业务策略内部错误
        public static final int BIZ_STRATEGY_INTERNAL_ERROR = 20011;
        // 接收者没有注册
        public static final int USER_NOT_REGISTER = 21003;
        // 接收者不存在
        public static final int USER_NOT_FOUND = 21004;
        // 增加好友需要验证
        public static final int FRIEND_ADD_NEED_VERIFY = 21005;
        // 没有增加好友申请，不能通过
        public static final int NO_FRIEND_REQUEST = 21006;
        // 好友数超过上限
        public static final int TOO_MANY_FRIENDS = 21007;
        // 提交好友请求太频繁
        public static final int FRIEND_REQUEST_TOO_FREQUENTLY = 21008;
        // 单聊互动聊天需要成为好友
        public static final int CHAT_NEED_TO_BE_FRIEND = 21009;
        // 被接收者加入屏蔽名单
        public static final int ADD_FRIEND_BLOCKED = 21010;
        // 不能添加自己为好友
        public static final int CANNOT_ADD_FRIEND_TO_SELF = 21011;
        // 不能关注自己
        public static final int CANNOT_FOLLOW_SELF = 21012;
        // 关注被屏蔽
        public static final int ADD_FOLLOW_BLOCKED = 21013;
        // 对方好友数过多
        public static final int TARGET_FRIEND_TOO_MANY = 21014;
        // 自己关注的人过多
        public static final int TOO_MANY_IDOLS = 21015;
        // 关注数超过限制
        public static final int FRIEND_FOLLOW_OVER_LIMIT = 21016;
        // 关注太过于频繁，触发风控
        public static final int FRIEND_FOLLOW_SPAM = 21017;
        // 拒绝了加好友请求
        public static final int FRIEND_ADD_VERIFY_IS_REFUSE = 21018;
        // 不是好友关系
        public static final int NOT_FRIEND_RELATION = 21019;
        // 备注名超过限制
        public static final int FRIEND_ALIAS_NAME_LENGTH_OVER_LIMIT = 21020;
        // 留言信息长度超过限制
        public static final int LEAVE_MESSAGE_LENGTH_OVER_LIMIT = 21021;

        // 包含敏感词错误
        public static final int CONTENT_HIT_SENSITIVE_WORDS = 23000;

        // group 类型的错误

        // 不是群成员
        public static final int NOT_GROUP_MEMBER = 80101;
        // 不是群主
        public static final int NOT_GROUP_ADMIN = 80102;
        // 创建群组失败
        public static final int GROUP_CREATE_FAIL = 80100;
        // 设置群组失败
        public static final int GROUP_SETTING_FAIL = 80105;
        // 群组人数超过最大人数
        public static final int GROUP_EXCEED_MAX_NUMBERS = 80106;
        // 群主不能退出群
        public static final int GROUP_ADMIN_CANNOT_QUIT = 80107;
        // 不能踢群主
        public static final int CANNOT_KICK_ADMIN = 80108;
        // 群组不存在
        public static final int GROUP_NOT_EXISTS = 80109;
        // 群成员数不足
        public static final int GROUP_NOT_ENOUGH_MEMBERS = 80110;
        // 群名称不合法
        public static final int GROUP_NAME_UNAVAILABLE = 80112;
        // 用户可拥有群数超过最大可拥有数
        public static final int USER_CREATE_GROUP_EXCEED_MAX_COUNT = 80111;
        // 群昵称不合法
        public static final int USER_NICK_NAME_UNAVAILABLE = 80113;
        // 群组已解散
        public static final int GROUP_OFF_LINE = 80114;
        // 禁止用户创建群聊
        public static final int FORBID_USER_CREATE_GROUP = 80115;
        // 禁止用户删除群聊
        public static final int FORBID_USER_DELETE_GROUP = 80133;
        // 管理员不能被禁言
        public static final int CANNOT_FORBIDDEN_TALKING_ADMIN_OR_MANAGER =
                80149;
        // 群二维码分享内容非法
        public static final int GROUP_SHARE_QR_CODE_INVALID = 80120;
        // 分享的群不存在
        public static final int GROUP_SHARE_GROUP_NOT_EXIST = 80116;
        // 群二维码分享中邀请人非本群成员
        public static final int GROUP_SHARE_INVITEOR_NOT_GROUP_MEMBER = 80117;
        // 群二维码分享过期
        public static final int GROUP_SHARE_QR_CODE_EXPIRE = 80118;
        // 群分享数量超出限制
        public static final int GROUP_SHARE_GROUP_EXCEED_MAX_NUMBERS = 80119;
        // 群链接分享不合法
        public static final int GROUP_SHARE_LINK_INVALID = 80121;
        // 只有群主可以修改群公告
        public static final int GROUP_BULLETIN_NOT_ADMIN = 80123;
        // 群公告超过最大长度
        public static final int GROUP_BULLETIN_SIZE_OVER_LIMIT = 80122;

        // 群组过大，不能发送回执消息
        public static final int GROUP_TOO_LARGE_TO_SEND_RECEIPT_MESSAGE = 80139;

        /**
         * Occupies 80124, between GROUP_BULLETIN_NOT_ADMIN at 80123 and
         * GROUP_JOIN_REQUEST_NOT_FOUND at 80125.
         */
        public static final int GROUP_SHARE_WITHIN_NEED_PERMISSION = 80124;
        // 主播群不允许邀请
        public static final int GROUP_PK_NOT_INVITE = 80130;
        // 该链接不是主播群二维码分享链接
        public static final int GROUP_PK_NOT_INVITE_QR_CODE = 80131;
        // 主播群成员不允许随意退群
        public static final int GROUP_PK_NOT_QUIT = 80128;
        // 主播群不允许重命名
        public static final int GROUP_PK_NOT_RENAME = 80129;
        // 群邀请记录不存在
        public static final int GROUP_INVITE_RECORD_NOT_EXIST = 80165;
        // 管理员已拒绝，无法再同意
        public static final int GROUP_INVITE_ADMIN_ALREADY_REFUSED = 80166;
        // 入群申请已被处理
        public static final int GROUP_JOIN_REQUEST_HAS_BEEN_PROCESSED = 80126;
        // 入群申请不存在
        public static final int GROUP_JOIN_REQUEST_NOT_FOUND = 80125;
        // 群名长度超过限制
        public static final int GROUP_NAME_LENGTH_OVER_LIMIT = 80127;
        // 群成员昵称长度超过限制
        public static final int GROUP_MEMBER_NICK_NAME_LENGTH_OVER_LIMIT = 80132;
        // 群成员已被禁言
        public static final int GROUP_MEMBER_HAS_BEEN_FORBIDEN_TALKING = 80134;
        // @所有人已被禁止
        public static final int GROUP_MEMBER_AT_ALL_HAS_BEEN_FORBIDDEN = 80135;
        // 仅群管理员可设置
        public static final int GROUP_SETTING_UPDATE_ONLY_ADMIN = 80136;
        // 不支持群主禁言
        public static final int GROUP_ADMIN_FORBIDEN_TALKING_NOT_SUPPORT = 80137;
        // 群禁言超过最大人数限制
        public static final int GROUP_SILENCE_USERS_EXCEED_MAX_LIMIT = 80138;
        // 需要更新版本
        public static final int NEED_UPDATE_TO_NEW_VERSION = 80141;
        // 群组不可传播
        public static final int GROUP_CAN_NOT_PROPAGATE = 80142;
        // 管理员超过最大人数限制
        public static final int GROUP_MANAGER_EXCEED_MAX_NUMBERS = 80143;
        // 不是群主/管理员
        public static final int NOT_GROUP_ADMIN_OR_MANAGER = 80144;
        // 不能踢群主或管理员
        public static final int CANNOT_KICK_ADMIN_OR_MANAGER = 80145;
        // 创建的群待确认数达到最大限制
        public static final int GROUP_CREATE_EXCEED_MAX_UNCONFIRMED_COUNT = 80146;
        // 邀请待确认数达到最大限制
        public static final int GROUP_INVITE_EXCEED_MAX_UNCONFIRMED_COUNT = 80147;

        // 用户不在群内
        public static final int USER_NOT_IN_GROUP = 80148;
        // 群成员无权更新设置
        public static final int GROUP_MEMBER_HAS_NO_PERMISSION_TO_UPDATE_SETTING =
                80150;
        // 无法邀请成员加入粉丝团
        public static final int FANS_GROUP_CAN_NOT_INVITE = 80151;
        // 粉丝团禁止解散
        public static final int FANS_GROUP_CAN_NOT_DISMISSED = 80152;
        // 粉丝团禁止修改设置
        public static final int FANS_GROUP_CAN_NOT_MODIFY_SETTING = 80153;
        // 主播群聊仅直播粉丝可加入群聊
        public static final int ONLY_LIVE_FANS_CAN_JOIN_GROUP = 80154;
        // 用户每日加群次数限制
        public static final int USER_JOIN_GROUP_EXCEED_DAILY_LIMIT = 80155;
        // 当前邀请权限为仅管理员可邀请好友，非管理员无权限
        public static final int INVITE_PERMISSION_ONLY_ADMIN = 80156;
        // 获取入群申请数量超出限制
        public static final int GROUP_JOIN_REQUEST_FETCH_COUNT_EXCEED_LIMIT = 80157;
        // 邀请数量超出限制
        public static final int GROUP_INVITE_NUMS_EXCEED_LIMIT = 80158;
        // 您已被禁止申请入群,敬请谅解
        public static final int GROUP_JOIN_HAS_BEEN_FORBIDDEN = 80159;
        // 不满足用户入群条件
        public static final int GROUP_JOIN_VIOLATE_CONDITION = 80160;
        // 邀请需要好友确认
        public static final int INVITE_NEED_FRIEND_CONFIRM = 80161;
        // 群成员操作失败，请稍后重试
        public static final int GROUP_COMMON_OPERATION_FAIL = 80162;
        // 邀请的成员角色不合法
        public static final int GROUP_INVITATION_MEMBER_ROLE_INVALID = 80163;
        // 群内非真实用户数超过限制
        public static final int GROUP_UNREAL_USER_MEMBERS_EXCEED_LIMIT = 80164;
        // 用户已加入到粉丝团中
        public static final int HAS_JOINED_FANS_GROUP = 80167;
        // 群操作频率过高
        public static final int GROUP_OPERATION_TOO_FAST = 80168;
        // 群状态被禁止
        public static final int GROUP_STATE_FORBIDDEN = 80169;
        // 用户已经在群中
        public static final int USER_ALREADY_IN_GROUP = 80170;
        // 群公告违规,请修改后重试
        public static final int GROUP_DESC_SETTING_VIOLATION = 80171;
        // 禁止解散群聊
        public static final int GROUP_DISMISS_BANNED = 80172;
        // 禁止退出群聊
        public static final int GROUP_QUIT_BANNED = 80173;
        // 不满足粉丝入群条件
        public static final int GROUP_JOIN_VIOLATE_FANS_CONDITION = 80174;
        // 不满足真爱粉入群条件
        public static final int GROUP_JOIN_VIOLATE_TRUE_LOVE_CONDITION = 80175;
        // 本次入群邀请无法受理（AntiSpam触发)
        public static final int GROUP_INVITE_BLOCK_BY_ANTISPAM = 80176;
        // 邀请群成员需要有邀请权限
        public static final int GROUP_INVITE_NEED_PERMISSION = 80177;
        // 修改群名称违规,请修改后重试
        public static final int GROUP_RENAME_VIOLATION = 80178;
        // 本次建群无法受理（AntiSpam触发)
        public static final int GROUP_CREATE_BLOCK_BY_ANTISPAM = 80179;
        // 校友群不支持该操作
        public static final int ALUMNI_GROUP_NOT_SUPPORTED = 80180;
        // 当前管理员尚未实名
        public static final int GROUP_ADMIN_NO_REAL_NAME_AUTH = 80182;
        // 策略不允许该群操作
        public static final int GROUP_NOT_PERMITTED_BY_STRATEGY = 80183;
        // 不支持对群聊执行设置操作
        public static final int GROUP_SETTING_FUNCTION_CLOSED_UNAVAILABLE =
                80184;
        // 不支持对群成员执行设置操作
        public static final int GROUP_MEMBER_SETTING_FUNCTION_CLOSED_UNAVAILABLE =
                80185;
        // 加群请求命中全黑用户
        public static final int GROUP_JOIN_REQUEST_ALL_BLACK_USER = 80186;
        // 邀请中含全黑用户
        public static final int GROUP_INVITE_ALL_BLACK_USER = 80187;
        // 不满足会员入群条件
        public static final int GROUP_JOIN_VIOLATE_MEMBERSHIP_CONDITION = 80199;
        // 自定义群操作策略失败
        public static final int CUSTOM_GROUP_OPERATION_STRATEGY_FAIL = 80200;
        // 入群邀请不满足商家入群条件
        public static final int GROUP_INVITE_VIOLATE_MERCHANT_CONDITION = 80201;
        // 群昵称不可用
        public static final int GROUP_NICKNAME_UNAVAILABLE = 80202;

        /**
         * Though declared among the group codes, 86009 continues the game-room run 86000 to 86008
         * declared near the end of the interface.
         */
        public static final int START_GMSK_NOT_ADMIN = 86009;
        // 删除群失败
        public static final int GROUP_DELETE_FAIL = 80103;
        // 入群申请已提交
        public static final int GROUP_JOIN_REQUEST_ALREADY_COMMITTED = 80140;
        // 管理员转移失败
        public static final int ADMIN_TRANSFER_FAIL = 80104;

        // 语音通话相关错误
        public static final int NOT_IN_VOICE_CALL_ROOM = 41000;

        /**
         * The voice-call codes use every value from 41000 through 41018 but are declared out of
         * order; 41001 and 41002 appear further down.
         */
        public static final int VOICE_CALL_ACCEPT_FAILED = 41003;

        /**
         * 41004, directly after the accept code at 41003.
         */
        public static final int VOICE_CALL_CLOSE_FAILED = 41004;

        /**
         * 41007 is declared ahead of 41005 and 41006; declaration order has no effect on the
         * values.
         */
        public static final int VOICE_CALL_ENTER_VIDEO_LIVE_ROOM_FAILED = 41007;
        public static final int NOT_GROUP_VOICE_CALL_ROOM = 41005;

        /**
         * 41006, completing the run from 41003 to 41007.
         */
        public static final int VOICE_CALL_REJECT_FAILED = 41006;

        /**
         * 41008; the next value, 41009, is declared later as VOICE_CALL_TARGET_ALL_BUSY.
         */
        public static final int VOICE_CALL_ROOM_NOT_EXIST = 41008;
        // 群已存在语音通话房间
        public static final int GROUP_ALREADY_EXIST_VOICE_CALL_ROOM = 41010;

        // 已在语音通话房间内
        public static final int ALREADY_IN_VOICE_CALL_ROOM = 41012;

        // 语音通话已结束
        public static final int VOICE_CALL_ALREADY_FINISHED = 41011;

        /**
         * Fills 41001, between NOT_IN_VOICE_CALL_ROOM (41000) and
         * TARGET_ALREADY_IN_OTHER_VOICE_CALL_ROOM (41002).
         */
        public static final int ALREADY_IN_OTHER_VOICE_CALL_ROOM = 41001;
        // 对方已在其他语音通话房间内
        public static final int TARGET_ALREADY_IN_OTHER_VOICE_CALL_ROOM = 41002;
        // 邀请时，接收方所有人都在忙。
        public static final int VOICE_CALL_TARGET_ALL_BUSY = 41009;
        // 非房主没有权限
        public static final int NOT_GROUP_VOICE_CALL_HOST = 41013;
        /**
         * 41014, continuing after NOT_GROUP_VOICE_CALL_HOST at 41013.
         */
        public static final int VOICE_CALL_USER_REACH_LIMIT = 41014;
        public static final int VOICE_CALL_TOO_MANY_INVITEES = 41015;
        /**
         * 41016; 41017 and 41018 below close the voice-call range.
         */
        public static final int VOICE_CALL_ROOM_LOCK_FAILED = 41016;
        // 不满足通话限制条件
        public static final int VOICE_CALL_FORBIDDEN_BY_STRATEGY = 41017;
        // 通话已被接听
        public static final int VOICE_CALL_ALREADY_ACCEPTED = 41018;

        // 授权相关错误
        public static final int KUAISHOU_FANS_TOKEN_INVALID = 24102;
        // 授权失败
        public static final int KUAISHOU_AUTHORIZE_FAILED = 24103;

        // 查找用户过于频繁
        public static final int FIND_USER_FREQUENCY = 24101;
        // 不满足给非好友发消息的规则，无法发送消息
        public static final int SEND_KS_MESSAGE_NOT_MATCH_RULE = 24100;

        // 转发资源错误
        public static final int FORWARD_RESOURCE_FAIL = 24203;
        // 转发资源不存在、被清除
        public static final int FORWARD_RESOURCE_NOT_EXISTS = 24204;
        // 无权转发资源
        public static final int FORWARD_RESOURCE_NO_PERMISSION = 24205;

        // ** 好友类型错误 **
        // 发送消息被拦截
        public static final int SEND_MESSAGE_BLOCKED = 24200;
        // 给陌生人发送消息达到上限
        public static final int SEND_MESSAGE_TO_STRANGER_REACH_LIMIT = 24201;
        // 不能发送媒体信息给陌生人
        public static final int CANNOT_SEND_MEDIA_MESSAGE_TO_STRANGER = 24202;

        // ** B2C 类型错误 **
        // B2C 消息发送被服务端拦截
        public static final int B2C_MESSAGE_SEND_BLOCKED = 24106;

        // ** 黑名单 **
        // 超出黑名单限制
        public static final int BLACK_LIST_REACHED_LIMIT = 24105;

        // ** 加好友频率控制 **
        // 加好友太过于频繁
        public static final int ADD_FRIEND_TOO_FREQUENTLY = 24104;

        // ** 非法请求的 UID **
        public static final int INVALID_USER = 24107;

        // ** 撤回消息的错误 **
        // 撤回的消息不存在
        public static final int RECALL_NOT_EXIST_MSG = 24004;
        // 试图撤回不属于自己的消息
        public static final int CANNOT_RECALL_NON_SELF_MSG = 24003;

        // 撤回消息已经超时
        public static final int MSG_CANCEL_OVERDUE = 24002;

        // 超过最大长度
        public static final int MORE_THAN_MAX_LENGTH = 24000;
        // 字符超出限制
        public static final int MSG_TEXT_MAX_LENGTH = 24001;
        // 引用消息嵌套深度达到限制
        public static final int REF_MSG_NESTING_DEPTH_REACH_LIMIT = 24005;

        /**
         * The only value in the 88000s declared here, placed between the 24xxx recall codes and
         * the 82xxx message codes.
         */
        public static final int USER_DISPATCH = 88001;

        // 消息相关

        // 引用的原消息不合法
        public static final int REFERENCE_ORIGINAL_MESSAGE_INVALID = 82012;
        // 消息数量超过限制
        public static final int MESSAGE_COUNT_EXCEED_LIMIT = 82006;
        // 临时消息超过限制
        public static final int TEMP_MESSAGE_EXCEED_LIMIT = 82007;
        // 删除消息数量超过限制
        public static final int MESSAGE_DELETE_COUNT_EXCEED_LIMIT = 82003;
        // 消息找不到接收者
        public static final int INVALID_MESSAGE_RECEIVER = 82009;
        // 有效消息列表为空
        public static final int VALID_MESSAGE_LIST_EMPTY = 82010;
        // 批量发送中存在不合法的消息
        public static final int BATCH_SEND_INVALID_MESSAGE_EXISTED = 82011;

        /**
         * Fills 82005 between 82004 (MESSAGE_BARRIER_IS_DOWNGRADE, declared earlier) and 82006;
         * with the codes around it every value from 82000 to 82013 is used.
         */
        public static final int RECEIPT_MESSAGE_RECEIVERS_TOO_MANY_TO_SEND = 82005;

        // 不支持消息搜索
        public static final int MESSAGE_SEARCH_NOT_SUPPORT = 82013;

        // 红包相关的错误
        public static final int RED_PACKET_ID_INVALID = 83000;
        /**
         * Red packet codes run 83000 through 83006 with no gaps and in declaration order.
         */
        public static final int RED_PACKET_NOT_EXIST = 83001;
        public static final int RED_PACKET_NOT_PAID = 83002;
        /**
         * 83003; 83004 and 83005 follow directly below.
         */
        public static final int RED_PACKET_NOT_PERMITTED = 83003;

        public static final int RED_PACKET_HAS_EXPIRED = 83004;
        public static final int RED_PACKET_HAS_FINISHED = 83005;

        /**
         * Highest red packet code, 83006.
         */
        public static final int RED_PACKET_HISTORY_VIEW_TIME_INVALID = 83006;

        // 附件相关错误
        public static final int ALREADY_ATTACHED_THIS_ATTACHMENT = 82500;
        /**
         * Attachment codes use 82500 through 82503, a block inside the 82xxx message range but
         * well clear of 82000 to 82013.
         */
        public static final int ATTACHMENT_EXCEED_USER_LIMIT_EACH_MSG = 82501;
        public static final int ATTACHMENT_EXCEED_EMOTICON_LIMIT_EACH_MSG = 82502;
        /**
         * 82503, last of the attachment block.
         */
        public static final int ATTACHMENT_NOT_PERMITTED_BY_STRATEGY = 82503;

        // 频道相关错误
        public static final int CHANNEL_INVALID_CHANNEL_ID = 81000;
        /**
         * Channel codes run 81000 through 81006 without gaps, between the group range at 801xx and
         * the message range at 82xxx.
         */
        public static final int CHANNEL_USER_HAS_BEEN_KICKED = 81001;
        public static final int CHANNEL_TOO_LARGE_TO_SEND_RECEIPT_MESSAGE = 81002;
        public static final int INVALID_SUBBIZ = 81003;
        /**
         * 81004; 81005 and 81006 below close the channel range.
         */
        public static final int NOT_CHANNEL_MEMBER = 81004;

        public static final int CHANNEL_MEMBER_HAS_BEEN_FORBIDEN_TALKING = 81005;
        public static final int CHANNEL_SILENCE_USERS_EXCEED_MAX_LIMIT = 81006;

        // 客户端本地配置错误
        public static final int CLIENT_CONFIG_READ_ERROR = 22000;
        /**
         * Paired with 22000; these two are the only 22xxx values here.
         */
        public static final int CLIENT_CONFIG_NOT_EXISTS_ERROR = 22001;

        /**
         * 90000 and 90001 are the highest codes in the interface.
         */
        public static final int CLIENT_SDK_DB_OPERATION_FAIL = 90000;
        public static final int CLIENT_SDK_NETWORK_FAIL = 90001;

        /**
         * Session codes use every value from 85000 through 85010; this one, 85001, is declared
         * before 85000.
         */
        public static final int SESSION_CREATE_FAILED = 85001;
        public static final int SESSION_NOT_EXIST = 85000;
        public static final int SESSION_FOLDER_NOT_EXIST = 85002;
        public static final int SESSION_FOLDER_NOT_INCLUDE_REF = 85003;
        public static final int SESSION_FOLDER_ALREADY_INCLUDE_REF = 85004;
        /**
         * 85007 skips over 85005 and 85006, which are declared separately below.
         */
        public static final int SESSION_FOLDER_COUNT_EXCEED_LIMIT = 85007;
        /**
         * 85010, the highest session code.
         */
        public static final int SESSION_WITHOUT_LATEST_MESSAGE = 85010;

        /**
         * 85005 and 85006 fill the gap between SESSION_FOLDER_ALREADY_INCLUDE_REF (85004) and
         * SESSION_FOLDER_COUNT_EXCEED_LIMIT (85007).
         */
        public static final int USER_IS_BANNED = 85005;

        public static final int USER_IS_SOCIAL_BANNED = 85006;
        /**
         * 85008 and 85009 complete the run up to SESSION_WITHOUT_LATEST_MESSAGE at 85010.
         */
        public static final int SESSION_FOLDER_REFERENCE_USER_MODIFY_BANNED = 85008;
        public static final int SESSION_FOLDER_DELETE_BANNED = 85009;

        /**
         * Game codes run 86000 through 86008 in declaration order; 86009, START_GMSK_NOT_ADMIN, is
         * declared earlier among the group codes.
         */
        public static final int GAME_ROOM_TIMEOUT = 86000;
        public static final int GAME_ROOM_STARTED = 86001;
        public static final int GAME_ROOM_FINISHED = 86002;
        public static final int GAME_ROOM_JOIN_MULTI_DEVICE = 86003;
        public static final int GAME_ROOM_JOIN_FULL_MEMBER = 86004;
        /**
         * 86005, one above GAME_ROOM_JOIN_FULL_MEMBER.
         */
        public static final int START_GMSK_ERROR = 86005;
        public static final int GAME_ROOM_CREATE_FAIL = 86006;
        public static final int GAME_NOT_SUPPORT = 86007;
        /**
         * Last of the consecutive run here; the next value, 86009, is declared among the group
         * codes.
         */
        public static final int GAME_INVALID = 86008;

        // 消息上报
        public static final int NOT_SUPPORT_MESSAGE_REPORT_TYPE = 87001;
        // 消息发送频率超过限制
        public static final int MESSAGE_SEND_OUT_FREQUENCY_LIMIT = 24207;
        // 功能暂未开放
        public static final int FUNCTION_CLOSED_UNAVAILABLE = 24206;
    }
}
