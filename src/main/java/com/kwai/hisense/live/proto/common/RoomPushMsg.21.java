package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/** Protobuf type {@code RoomPushMsg} */
public final class RoomPushMsg extends GeneratedMessageV3 implements
  // @@protoc_insertion_point(message_implements:RoomPushMsg)
    RoomPushMsgOrBuilder {

  /**
   * Holds the field number of the oneof member that is set, such as 17, 36, 45 or 73 to 76; 0
   * means no member is set.
   */
  public int msgCase_ = 0;
  /**
   * Holds the message for the member named by msgCase_. Its runtime type changes with the case, so
   * cast it only after checking msgCase_.
   */
  public java.lang.Object msg_;

  /** Protobuf type {@code RoomPushMsg} */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:RoomPushMsg)
      com.kwai.hisense.live.proto.common.RoomPushMsgOrBuilder {
    /**
     * Same rule as the message: 0 means no member is set, and a non-zero value is the field number
     * whose accessors may read msg_.
     */
    public int msgCase_ = 0;
    /**
     * While a member's field builder is null, this holds that member's message. Once the field
     * builder exists, the builder owns the value and this is null.
     */
    public java.lang.Object msg_;

    /**
     * Null until getRemoveAdminMsgFieldBuilder first runs. After that it stays set even if another
     * member becomes active later, so every read also checks msgCase_ == 36.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RemoveAdminMsg, RemoveAdminMsg.Builder, com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_;
    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    @Override
    public RemoveAdminMsg getRemoveAdminMsg() {
      // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
      // replaces the whole method. Only the sentinel lets the code below run. Every accessor in
      // this builder starts this way, each with its own key string.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "285");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveAdminMsg) proxyResult;
      }

      // Where the value lives depends on whether a field builder exists. Without one it is msg_;
      // with one it is the builder.
      if (removeAdminMsgBuilder_ == null) {
        if (msgCase_ == 36) {
          return (RemoveAdminMsg) msg_;
        }
        // Unset or another member active: reads return the shared default instance, never null.
        return RemoveAdminMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 36) {
          return removeAdminMsgBuilder_.getMessage();
        }
        // The builder exists but another member was chosen after it was made. Its contents are
        // ignored while msgCase_ is not 36.
        return RemoveAdminMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    public RemoveAdminMsg.Builder getRemoveAdminMsgBuilder() {
      // The returned child builder is live. Edits through it reach this message, and calling this
      // makes remove_admin_msg the active member even if nothing is then written.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "290");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveAdminMsg.Builder) proxyResult;
      }

      // Creating the field builder switches the oneof case, so this call alone replaces any other
      // member.
      return getRemoveAdminMsgFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RemoveAdminMsg, RemoveAdminMsg.Builder, com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder> 
        getRemoveAdminMsgFieldBuilder() {
      // Any returned builder must be the one that actually holds field 36. Callers then call
      // getBuilder() on it without checking the case.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "292");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (removeAdminMsgBuilder_ == null) {
        // If another member is active, msg_ holds a message of a different type or is null.
        // Seeding with the default keeps the cast below from throwing.
        if (!(msgCase_ == 36)) {
          msg_ = RemoveAdminMsg.getDefaultInstance();
        }
        // The builder takes the current value and reports its changes to this builder through
        // getParentForChildren(); isClean() passes on whether this builder is unchanged.
        removeAdminMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RemoveAdminMsg, RemoveAdminMsg.Builder, com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder>(
                (RemoveAdminMsg) msg_,
                getParentForChildren(),
                isClean());
        // The value now lives only in the field builder. Leaving it in msg_ too would give two
        // diverging copies.
        msg_ = null;
      }
      // Set after the check above, because that check needs the previous case. On a second call
      // the existing builder is reused and only the case is switched back.
      msgCase_ = 36;
      onChanged();;
      return removeAdminMsgBuilder_;
    }

    /**
     * <pre>
     * 移除管理
     * </pre>
     *
     * <code>.RemoveAdminMsg remove_admin_msg = 36;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder getRemoveAdminMsgOrBuilder() {
      // Returns a read view without forcing a build. Without a field builder, the stored message
      // or the default is returned instead.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "291");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RemoveAdminMsgOrBuilder) proxyResult;
      }

      // Both conditions are needed. A leftover builder from an earlier selection must not be
      // exposed while another member is active.
      if ((msgCase_ == 36) && (removeAdminMsgBuilder_ != null)) {
        return removeAdminMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 36) {
          return (RemoveAdminMsg) msg_;
        }
        return RemoveAdminMsg.getDefaultInstance();
      }
    }

    /**
     * Same ownership rule as removeAdminMsgBuilder_, keyed on case 17.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RemoveSingerMsg, RemoveSingerMsg.Builder, com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder> removeSingerBuilder_;
    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    @Override
    public RemoveSingerMsg getRemoveSinger() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "149");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg) proxyResult;
      }

      // Case 17 decides between msg_, the builder, and the default instance.
      if (removeSingerBuilder_ == null) {
        if (msgCase_ == 17) {
          return (RemoveSingerMsg) msg_;
        }
        return RemoveSingerMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 17) {
          return removeSingerBuilder_.getMessage();
        }
        return RemoveSingerMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    public RemoveSingerMsg.Builder getRemoveSingerBuilder() {
      // Makes remove_singer (17) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "154");
      if (proxyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg.Builder) proxyResult;
      }

      return getRemoveSingerFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RemoveSingerMsg, RemoveSingerMsg.Builder, com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder> 
        getRemoveSingerFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "156");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (removeSingerBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 17)) {
          msg_ = RemoveSingerMsg.getDefaultInstance();
        }
        removeSingerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RemoveSingerMsg, RemoveSingerMsg.Builder, com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder>(
                (RemoveSingerMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 17;
      onChanged();;
      return removeSingerBuilder_;
    }

    /**
     * <pre>
     * 移除歌手
     * </pre>
     *
     * <code>.RemoveSingerMsg remove_singer = 17;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder getRemoveSingerOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "155");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RemoveSingerMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 17 is active.
      if ((msgCase_ == 17) && (removeSingerBuilder_ != null)) {
        return removeSingerBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 17) {
          return (RemoveSingerMsg) msg_;
        }
        return RemoveSingerMsg.getDefaultInstance();
      }
    }

    /**
     * Same ownership rule, keyed on case 45.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_;
    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    @Override
    public RequestExchangeGiftMsg getRequestExchangeGiftMsg() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "357");
      if (proxyResult != PatchProxyResult.class) {
        return (RequestExchangeGiftMsg) proxyResult;
      }

      // Case 45 decides between msg_, the builder, and the default instance.
      if (requestExchangeGiftMsgBuilder_ == null) {
        if (msgCase_ == 45) {
          return (RequestExchangeGiftMsg) msg_;
        }
        return RequestExchangeGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 45) {
          return requestExchangeGiftMsgBuilder_.getMessage();
        }
        return RequestExchangeGiftMsg.getDefaultInstance();
      }
    }

    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    public RequestExchangeGiftMsg.Builder getRequestExchangeGiftMsgBuilder() {
      // Makes request_exchange_gift_msg (45) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "362");
      if (proxyResult != PatchProxyResult.class) {
        return (RequestExchangeGiftMsg.Builder) proxyResult;
      }

      return getRequestExchangeGiftMsgFieldBuilder().getBuilder();
    }

    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder> 
        getRequestExchangeGiftMsgFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "364");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (requestExchangeGiftMsgBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 45)) {
          msg_ = RequestExchangeGiftMsg.getDefaultInstance();
        }
        requestExchangeGiftMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder>(
                (RequestExchangeGiftMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 45;
      onChanged();;
      return requestExchangeGiftMsgBuilder_;
    }

    /**
     * <code>.RequestExchangeGiftMsg request_exchange_gift_msg = 45;</code>
     */
    @Override
    public com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder getRequestExchangeGiftMsgOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "363");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RequestExchangeGiftMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 45 is active.
      if ((msgCase_ == 45) && (requestExchangeGiftMsgBuilder_ != null)) {
        return requestExchangeGiftMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 45) {
          return (RequestExchangeGiftMsg) msg_;
        }
        return RequestExchangeGiftMsg.getDefaultInstance();
      }
    }

    /**
     * Same ownership rule, keyed on case 73.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_;
    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    @Override
    public RoomBattleInviteMsg getRoomBattleInvite() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "573");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteMsg) proxyResult;
      }

      // Case 73 decides between msg_, the builder, and the default instance.
      if (roomBattleInviteBuilder_ == null) {
        if (msgCase_ == 73) {
          return (RoomBattleInviteMsg) msg_;
        }
        return RoomBattleInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 73) {
          return roomBattleInviteBuilder_.getMessage();
        }
        return RoomBattleInviteMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    public RoomBattleInviteMsg.Builder getRoomBattleInviteBuilder() {
      // Makes room_battle_invite (73) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "578");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteMsg.Builder) proxyResult;
      }

      return getRoomBattleInviteFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> 
        getRoomBattleInviteFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "580");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (roomBattleInviteBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 73)) {
          msg_ = RoomBattleInviteMsg.getDefaultInstance();
        }
        roomBattleInviteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder>(
                (RoomBattleInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 73;
      onChanged();;
      return roomBattleInviteBuilder_;
    }

    /**
     * <pre>
     * battle邀请
     * </pre>
     *
     * <code>.RoomBattleInviteMsg room_battle_invite = 73;</code>
     */
    @Override
    public RoomBattleInviteMsgOrBuilder getRoomBattleInviteOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "579");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 73 is active.
      if ((msgCase_ == 73) && (roomBattleInviteBuilder_ != null)) {
        return roomBattleInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 73) {
          return (RoomBattleInviteMsg) msg_;
        }
        return RoomBattleInviteMsg.getDefaultInstance();
      }
    }

    /**
     * Same ownership rule, keyed on case 74.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;
    /**
     * <pre>
     * battle邀请响应
     * </pre>
     *
     * <code>.RoomBattleInviteResponseMsg room_battle_invite_resp = 74;</code>
     */
    @Override
    public RoomBattleInviteResponseMsg getRoomBattleInviteResp() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "581");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteResponseMsg) proxyResult;
      }

      // Case 74 decides between msg_, the builder, and the default instance.
      if (roomBattleInviteRespBuilder_ == null) {
        if (msgCase_ == 74) {
          return (RoomBattleInviteResponseMsg) msg_;
        }
        return RoomBattleInviteResponseMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 74) {
          return roomBattleInviteRespBuilder_.getMessage();
        }
        return RoomBattleInviteResponseMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * battle邀请响应
     * </pre>
     *
     * <code>.RoomBattleInviteResponseMsg room_battle_invite_resp = 74;</code>
     */
    public RoomBattleInviteResponseMsg.Builder getRoomBattleInviteRespBuilder() {
      // Makes room_battle_invite_resp (74) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "586");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleInviteResponseMsg.Builder) proxyResult;
      }

      return getRoomBattleInviteRespFieldBuilder().getBuilder();
    }

    /**
     * Same ownership rule, keyed on case 75.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_;
    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    @Override
    public RoomBattleAddTimeApplyMsg getRoomBattleAddTimeApply() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "589");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg) proxyResult;
      }

      // Case 75 decides between msg_, the builder, and the default instance.
      if (roomBattleAddTimeApplyBuilder_ == null) {
        if (msgCase_ == 75) {
          return (RoomBattleAddTimeApplyMsg) msg_;
        }
        return RoomBattleAddTimeApplyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 75) {
          return roomBattleAddTimeApplyBuilder_.getMessage();
        }
        return RoomBattleAddTimeApplyMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    public RoomBattleAddTimeApplyMsg.Builder getRoomBattleAddTimeApplyBuilder() {
      // Makes room_battle_add_time_apply (75) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "594");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsg.Builder) proxyResult;
      }

      return getRoomBattleAddTimeApplyFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> 
        getRoomBattleAddTimeApplyFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "596");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (roomBattleAddTimeApplyBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 75)) {
          msg_ = RoomBattleAddTimeApplyMsg.getDefaultInstance();
        }
        roomBattleAddTimeApplyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder>(
                (RoomBattleAddTimeApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 75;
      onChanged();;
      return roomBattleAddTimeApplyBuilder_;
    }

    /**
     * <pre>
     * 延长申请
     * </pre>
     *
     * <code>.RoomBattleAddTimeApplyMsg room_battle_add_time_apply = 75;</code>
     */
    @Override
    public RoomBattleAddTimeApplyMsgOrBuilder getRoomBattleAddTimeApplyOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "595");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeApplyMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 75 is active.
      if ((msgCase_ == 75) && (roomBattleAddTimeApplyBuilder_ != null)) {
        return roomBattleAddTimeApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 75) {
          return (RoomBattleAddTimeApplyMsg) msg_;
        }
        return RoomBattleAddTimeApplyMsg.getDefaultInstance();
      }
    }

    /**
     * Same ownership rule, keyed on case 76.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
          RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_;
    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    @Override
    public RoomBattleAddTimeResponseMsg getRoomBattleAddTimeResp() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "597");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeResponseMsg) proxyResult;
      }

      // Case 76 decides between msg_, the builder, and the default instance.
      if (roomBattleAddTimeRespBuilder_ == null) {
        if (msgCase_ == 76) {
          return (RoomBattleAddTimeResponseMsg) msg_;
        }
        return RoomBattleAddTimeResponseMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 76) {
          return roomBattleAddTimeRespBuilder_.getMessage();
        }
        return RoomBattleAddTimeResponseMsg.getDefaultInstance();
      }
    }

    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    public RoomBattleAddTimeResponseMsg.Builder getRoomBattleAddTimeRespBuilder() {
      // Makes room_battle_add_time_resp (76) the active member as a side effect.
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "602");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeResponseMsg.Builder) proxyResult;
      }

      return getRoomBattleAddTimeRespFieldBuilder().getBuilder();
    }

    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    public final com.google.protobuf.SingleFieldBuilderV3<
        RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> 
        getRoomBattleAddTimeRespFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "604");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) proxyResult;
      }

      if (roomBattleAddTimeRespBuilder_ == null) {
        // Seeds a default so the cast below is valid when another member's type, or null, is in
        // msg_.
        if (!(msgCase_ == 76)) {
          msg_ = RoomBattleAddTimeResponseMsg.getDefaultInstance();
        }
        roomBattleAddTimeRespBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder>(
                (RoomBattleAddTimeResponseMsg) msg_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the value.
        msg_ = null;
      }
      msgCase_ = 76;
      onChanged();;
      return roomBattleAddTimeRespBuilder_;
    }

    /**
     * <pre>
     * 延长应答
     * </pre>
     *
     * <code>.RoomBattleAddTimeResponseMsg room_battle_add_time_resp = 76;</code>
     */
    @Override
    public RoomBattleAddTimeResponseMsgOrBuilder getRoomBattleAddTimeRespOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "603");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBattleAddTimeResponseMsgOrBuilder) proxyResult;
      }

      // A leftover builder is used only while case 76 is active.
      if ((msgCase_ == 76) && (roomBattleAddTimeRespBuilder_ != null)) {
        return roomBattleAddTimeRespBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 76) {
          return (RoomBattleAddTimeResponseMsg) msg_;
        }
        return RoomBattleAddTimeResponseMsg.getDefaultInstance();
      }
    }
  }
}
