package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf type {@code RoomPushMsg}
 */
public final  class RoomPushMsg extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:RoomPushMsg)
    RoomPushMsgOrBuilder {
  /**
   * Field number of the oneof case currently held in msg_, or 0 when no case is set. Every read of
   * msg_ checks this first.
   */
  public int msgCase_ = 0;
  /**
   * Holds the value of the case that msgCase_ names. Its runtime type changes with the case, so a
   * cast is valid only after msgCase_ has been matched.
   */
  public java.lang.Object msg_;
  /**
   * Protobuf type {@code RoomPushMsg}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:RoomPushMsg)
      com.kwai.hisense.live.proto.common.RoomPushMsgOrBuilder {
    /**
     * Same meaning as in the message: the number of the active oneof case, 0 for none. Assigning
     * it is what switches the oneof, even when msg_ is left untouched.
     */
    public int msgCase_ = 0;
    /**
     * While the active case has a field builder, that builder owns the value and msg_ is null, so
     * readers consult the builder before msg_.
     */
    public java.lang.Object msg_;

    // Field Builders

    // SelleNixQuitMsg quitSelleNix = 93;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_;
    /**
     * <code>.SelleNixQuitMsg quitSelleNix = 93;</code>
     */
    public com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder getQuitSelleNixBuilder() {
      // If PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
      // object is returned in place of the method body. Every method here opens with this guard,
      // each with its own string.
      Object o = PatchProxy.apply(null, this, Builder.class, "730");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder) o;
      }
      
      // Getting the builder creates the field builder if needed, which makes quitSelleNix
      // (93) the active case and drops the value of any other case.
      return getQuitSelleNixFieldBuilder().getBuilder();
    }
    /**
     * <code>.SelleNixQuitMsg quitSelleNix = 93;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder getQuitSelleNixOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "731");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder) o;
      }
      
      // The builder is used only when 93 is the active case. A builder kept from an earlier
      // selection of 93 may still hold that old data, which must not be returned once another case
      // is active.
      if ((msgCase_ == 93) && (quitSelleNixBuilder_ != null)) {
        return quitSelleNixBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 93) {
          return (com.kwai.hisense.live.proto.common.SelleNixQuitMsg) msg_;
        }
        // Any other case, including 0, reads as the shared default instance, never null.
        return com.kwai.hisense.live.proto.common.SelleNixQuitMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.SelleNixQuitMsg quitSelleNix = 93;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder> 
        getQuitSelleNixFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "732");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder> 
        ) o;
      }
      
      // The field builder is created once and then reused. Later calls only reselect the case.
      if (quitSelleNixBuilder_ == null) {
        // When another case or none is active, seed with the empty default. Otherwise the cast
        // below would meet another type's message, or the builder would start from stale content.
        if (!(msgCase_ == 93)) {
          msg_ = com.kwai.hisense.live.proto.common.SelleNixQuitMsg.getDefaultInstance();
        }
        // The field builder takes the current value and reports later edits back through
        // getParentForChildren(). It starts clean only if this builder is clean.
        quitSelleNixBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.SelleNixQuitMsg, com.kwai.hisense.live.proto.common.SelleNixQuitMsg.Builder, com.kwai.hisense.live.proto.common.SelleNixQuitMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.SelleNixQuitMsg) msg_,
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder. Keeping msg_ set would leave two sources for one
        // value.
        msg_ = null;
      }
      // Selecting 93 deactivates whatever case was set before, even when the field builder already
      // existed.
      msgCase_ = 93;
      // Signals that this builder changed, since the active case may just have switched.
      onChanged();;
      return quitSelleNixBuilder_;
    }

    // QuitSingerMsg quitSinger = 16;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder> quitSingerBuilder_;
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.QuitSingerMsg getQuitSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "141");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.QuitSingerMsg) o;
      }
      
      // With no field builder, the message sits in msg_. With one, getMessage() builds it from the
      // builder's current state. Either way, a case other than 16 yields the default instance.
      if (quitSingerBuilder_ == null) {
        if (msgCase_ == 16) {
          return (com.kwai.hisense.live.proto.common.QuitSingerMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 16) {
          return quitSingerBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    public com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder getQuitSingerBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "146");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder) o;
      }
      
      // Calling this makes quitSinger (16) the active case and discards any other case's value.
      return getQuitSingerFieldBuilder().getBuilder();
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder getQuitSingerOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "147");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder) o;
      }
      
      // The case is checked together with the builder, so a builder kept from an earlier selection
      // of 16 is ignored while another case is active.
      if ((msgCase_ == 16) && (quitSingerBuilder_ != null)) {
        return quitSingerBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 16) {
          return (com.kwai.hisense.live.proto.common.QuitSingerMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.QuitSingerMsg quitSinger = 16;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder> 
        getQuitSingerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "148");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder> 
        ) o;
      }
      
      // Created once. Seeded with the default unless 16 is already active, then msg_ is cleared
      // because the builder now owns the value.
      if (quitSingerBuilder_ == null) {
        if (!(msgCase_ == 16)) {
          msg_ = com.kwai.hisense.live.proto.common.QuitSingerMsg.getDefaultInstance();
        }
        quitSingerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.QuitSingerMsg, com.kwai.hisense.live.proto.common.QuitSingerMsg.Builder, com.kwai.hisense.live.proto.common.QuitSingerMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.QuitSingerMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // This reselects 16 on every call, so even a read through the returned builder switches the
      // oneof.
      msgCase_ = 16;
      onChanged();;
      return quitSingerBuilder_;
    }

    // RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_;
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg getRecvGiftBoardUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "645");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) o;
      }
      
      // A case other than 82 gives the default instance whether or not a field builder exists. An
      // existing builder's content counts only while 82 is active.
      if (recvGiftBoardUpdateBuilder_ == null) {
        if (msgCase_ == 82) {
          return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 82) {
          return recvGiftBoardUpdateBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    public com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder getRecvGiftBoardUpdateBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "650");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder) o;
      }
      
      // Side effect: makes recvGiftBoardUpdate (82) the active case and drops any other case's
      // value.
      return getRecvGiftBoardUpdateFieldBuilder().getBuilder();
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder getRecvGiftBoardUpdateOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "651");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder) o;
      }
      
      // Builder first, then msg_, each only for case 82. Anything else falls back to the default
      // instance.
      if ((msgCase_ == 82) && (recvGiftBoardUpdateBuilder_ != null)) {
        return recvGiftBoardUpdateBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 82) {
          return (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RoomRecvGiftBoardTopUserMsg recvGiftBoardUpdate = 82;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder> 
        getRecvGiftBoardUpdateFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "652");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder> 
        ) o;
      }
      
      // First use only: seed with the default when 82 is not active, hand the value to the
      // builder, then null msg_.
      if (recvGiftBoardUpdateBuilder_ == null) {
        if (!(msgCase_ == 82)) {
          msg_ = com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
        }
        recvGiftBoardUpdateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg.Builder, com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RoomRecvGiftBoardTopUserMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Switches the oneof to 82 even when the builder was already present.
      msgCase_ = 82;
      onChanged();;
      return recvGiftBoardUpdateBuilder_;
    }

    // RefreshUserInfoMsg refreshUserInfo = 85;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_;
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RefreshUserInfoMsg getRefreshUserInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "661");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) o;
      }
      
      // With no field builder, msg_ holds the value only while 85 is active. Otherwise the default
      // instance is returned.
      if (refreshUserInfoBuilder_ == null) {
        if (msgCase_ == 85) {
          return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 85) {
          return refreshUserInfoBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    public com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder getRefreshUserInfoBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "666");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder) o;
      }
      
      // Makes refreshUserInfo (85) the active case, so any other case's value is lost.
      return getRefreshUserInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder getRefreshUserInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "667");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder) o;
      }
      
      // A leftover builder is ignored unless 85 is the active case.
      if ((msgCase_ == 85) && (refreshUserInfoBuilder_ != null)) {
        return refreshUserInfoBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 85) {
          return (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RefreshUserInfoMsg refreshUserInfo = 85;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder> 
        getRefreshUserInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "668");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder> 
        ) o;
      }
      
      // Created once. The seed is the default unless 85 is already active, and msg_ is nulled once
      // the builder owns the value.
      if (refreshUserInfoBuilder_ == null) {
        if (!(msgCase_ == 85)) {
          msg_ = com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.getDefaultInstance();
        }
        refreshUserInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RefreshUserInfoMsg, com.kwai.hisense.live.proto.common.RefreshUserInfoMsg.Builder, com.kwai.hisense.live.proto.common.RefreshUserInfoMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RefreshUserInfoMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting 85 here deactivates the previous case.
      msgCase_ = 85;
      onChanged();;
      return refreshUserInfoBuilder_;
    }

    // RejectApplyMsg rejectApply = 12;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder> rejectApplyBuilder_;
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectApplyMsg getRejectApply() {
      Object o = PatchProxy.apply(null, this, Builder.class, "109");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectApplyMsg) o;
      }
      
      // The returned message is read-only. With a field builder present, it reflects the builder's
      // state at the time of this call.
      if (rejectApplyBuilder_ == null) {
        if (msgCase_ == 12) {
          return (com.kwai.hisense.live.proto.common.RejectApplyMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 12) {
          return rejectApplyBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    public com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder getRejectApplyBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "114");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder) o;
      }
      
      // Makes rejectApply (12) the active case and discards any other case's value.
      return getRejectApplyFieldBuilder().getBuilder();
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder getRejectApplyOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "115");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder) o;
      }
      
      // Builder only while 12 is active. Otherwise msg_ for case 12, else the default instance.
      if ((msgCase_ == 12) && (rejectApplyBuilder_ != null)) {
        return rejectApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 12) {
          return (com.kwai.hisense.live.proto.common.RejectApplyMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectApplyMsg rejectApply = 12;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder> 
        getRejectApplyFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "116");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder> 
        ) o;
      }
      
      // The seed is the default unless 12 is already active. The cast below relies on that.
      if (rejectApplyBuilder_ == null) {
        if (!(msgCase_ == 12)) {
          msg_ = com.kwai.hisense.live.proto.common.RejectApplyMsg.getDefaultInstance();
        }
        rejectApplyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RejectApplyMsg, com.kwai.hisense.live.proto.common.RejectApplyMsg.Builder, com.kwai.hisense.live.proto.common.RejectApplyMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RejectApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // The oneof now reports 12, even if it held another case before this call.
      msgCase_ = 12;
      onChanged();;
      return rejectApplyBuilder_;
    }

    // RejectInviteMsg rejectInvite = 15;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder> rejectInviteBuilder_;
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectInviteMsg getRejectInvite() {
      Object o = PatchProxy.apply(null, this, Builder.class, "133");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectInviteMsg) o;
      }
      
      // Other cases and the unset case 0 both read as the default instance.
      if (rejectInviteBuilder_ == null) {
        if (msgCase_ == 15) {
          return (com.kwai.hisense.live.proto.common.RejectInviteMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 15) {
          return rejectInviteBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    public com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder getRejectInviteBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "138");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder) o;
      }
      
      // Makes rejectInvite (15) the active case and drops any other case's value.
      return getRejectInviteFieldBuilder().getBuilder();
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder getRejectInviteOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "139");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder) o;
      }
      
      // A builder kept from an earlier selection of 15 counts only while 15 is active.
      if ((msgCase_ == 15) && (rejectInviteBuilder_ != null)) {
        return rejectInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 15) {
          return (com.kwai.hisense.live.proto.common.RejectInviteMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectInviteMsg rejectInvite = 15;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder> 
        getRejectInviteFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "140");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder> 
        ) o;
      }
      
      // First use: seed with the default unless 15 is active, then move ownership to the builder.
      if (rejectInviteBuilder_ == null) {
        if (!(msgCase_ == 15)) {
          msg_ = com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
        }
        rejectInviteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RejectInviteMsg, com.kwai.hisense.live.proto.common.RejectInviteMsg.Builder, com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RejectInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Reselects 15 on every call.
      msgCase_ = 15;
      onChanged();;
      return rejectInviteBuilder_;
    }

    // RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;
    public com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_;
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg getRejectPseudoSingerOpenMic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "749");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) o;
      }
      
      // For any case other than 96, returns the default instance, whether or not a field builder
      // exists.
      if (rejectPseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 96) {
          return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 96) {
          return rejectPseudoSingerOpenMicBuilder_.getMessage();
        }
        return com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    public com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder getRejectPseudoSingerOpenMicBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "754");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder) o;
      }
      
      // Makes rejectPseudoSingerOpenMic (96) the active case and discards any other case's value.
      return getRejectPseudoSingerOpenMicFieldBuilder().getBuilder();
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder getRejectPseudoSingerOpenMicOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "755");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder) o;
      }
      
      // Builder only while 96 is active, then msg_, then the default instance.
      if ((msgCase_ == 96) && (rejectPseudoSingerOpenMicBuilder_ != null)) {
        return rejectPseudoSingerOpenMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 96) {
          return (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) msg_;
        }
        return com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    /**
     * <code>.RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMic = 96;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder> 
        getRejectPseudoSingerOpenMicFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "756");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
        com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder> 
        ) o;
      }
      
      // Created once. The seed is the default unless 96 is active, and msg_ is cleared once the
      // builder takes over.
      if (rejectPseudoSingerOpenMicBuilder_ == null) {
        if (!(msgCase_ == 96)) {
          msg_ = com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.getDefaultInstance();
        }
        rejectPseudoSingerOpenMicBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg.Builder, com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsgOrBuilder>(
                (com.kwai.hisense.live.proto.common.RejectPseudoSingerOpenMicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Switches the oneof to 96, replacing whichever case was set.
      msgCase_ = 96;
      onChanged();;
      return rejectPseudoSingerOpenMicBuilder_;
    }
  }

}
