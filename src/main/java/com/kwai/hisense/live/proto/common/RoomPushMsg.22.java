package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * RoomPushMsg carries a room id, a room info and one member of the "msg" oneof. msgCase_ records
 * which member, if any, msg_ holds.
 */
public final class RoomPushMsg extends com.google.protobuf.GeneratedMessageV3
    implements RoomPushMsgOrBuilder {
  /**
   * 0 means no msg member is set. Otherwise the value names the member held in msg_: 51 pk close,
   * 52 info update, 72 banner refresh, 74 invite response, 77 quit apply, 78 quit response.
   */
  public int msgCase_ = 0;
  public volatile Object roomId_;
  public Object msg_;
  public RoomInfo roomInfo_;

  /**
   * A oneof member lives in one of two places: as a plain message in msg_, or inside its field
   * builder once one has been created. Getters read the field builder when it exists and msgCase_
   * matches, and fall back to msg_ otherwise.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder>
      implements RoomPushMsgOrBuilder {
    public Object msg_;
    public SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;
    public SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;
    public SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;
    public SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
    public SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;
    public SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
    public SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
    public int msgCase_ = 0;
    public RoomInfo roomInfo_ = null;
    /**
     * Holds either a String or a ByteString form of the id. The two getters below swap it to
     * whichever form was last asked for.
     */
    public Object roomId_ = "";

    // Each accessor first gives a hotfix patch the chance to supply the result.
    public final SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> getRoomBattleInviteRespFieldBuilder() {
      // PatchProxyResult.class is the "no patch" sentinel. Any other value, including null, is
      // returned as the result without running the body.
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "588");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBattleInviteRespBuilder_ == null) {
        // When another member (or none) is active, msg_ holds a different message type or null.
        // Seeding with the default instance keeps the cast below from failing.
        if (msgCase_ != 74) {
          msg_ = RoomBattleInviteResponseMsg.getDefaultInstance();
        }
        roomBattleInviteRespBuilder_ = new SingleFieldBuilderV3<>((RoomBattleInviteResponseMsg) msg_,
            getParentForChildren(), isClean());
        // The field builder now owns the value, so msg_ is cleared to leave a single source of
        // truth.
        msg_ = null;
      }
      // Set even when the builder already existed. Asking for this builder therefore switches the
      // oneof to 74 and drops whichever other member was set.
      msgCase_ = 74;
      // Marks this builder dirty so a parent builder sees the change.
      onChanged();
      return roomBattleInviteRespBuilder_;
    }

    @Override
    public RoomBattleInviteResponseMsgOrBuilder getRoomBattleInviteRespOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "587");
      if (o != PatchProxyResult.class) {
        return (RoomBattleInviteResponseMsgOrBuilder) o;
      }
      // Reads the field once so both checks below see the same case.
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 74) {
        SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_ = this.roomBattleInviteRespBuilder_;
        if (roomBattleInviteRespBuilder_ != null) {
          return roomBattleInviteRespBuilder_.getMessageOrBuilder();
        }
      }
      // Reached only when no field builder exists yet, so msg_ still holds the plain message.
      if (msgCase_ == 74) {
        return (RoomBattleInviteResponseMsg) msg_;
      }
      return RoomBattleInviteResponseMsg.getDefaultInstance();
    }

    @Override
    public RoomBattleQuitApplyMsg getRoomBattleQuitApply() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "605");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyMsg) o;
      }
      SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_ = this.roomBattleQuitApplyBuilder_;
      // With no field builder, the value is in msg_ only if case 77 is active.
      if (roomBattleQuitApplyBuilder_ == null) {
        if (msgCase_ == 77) {
          return (RoomBattleQuitApplyMsg) msg_;
        }
        return RoomBattleQuitApplyMsg.getDefaultInstance();
      }
      // A field builder can outlive its case when another member was set later. Its content is
      // ignored then and the default is returned.
      if (msgCase_ == 77) {
        return roomBattleQuitApplyBuilder_.getMessage();
      }
      return RoomBattleQuitApplyMsg.getDefaultInstance();
    }

    public RoomBattleQuitApplyMsg.Builder getRoomBattleQuitApplyBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "610");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyMsg.Builder) o;
      }
      // Side effect: the oneof becomes 77 and any other member's value is discarded.
      return (RoomBattleQuitApplyMsg.Builder) getRoomBattleQuitApplyFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> getRoomBattleQuitApplyFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "612");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBattleQuitApplyBuilder_ == null) {
        // Same seeding as the other oneof members. Only a matching case lets msg_ be cast to this
        // type.
        if (msgCase_ != 77) {
          msg_ = RoomBattleQuitApplyMsg.getDefaultInstance();
        }
        roomBattleQuitApplyBuilder_ = new SingleFieldBuilderV3<>((RoomBattleQuitApplyMsg) msg_,
            getParentForChildren(), isClean());
        msg_ = null;
      }
      // Selecting this member by fetching its builder overwrites any other active case.
      msgCase_ = 77;
      onChanged();
      return roomBattleQuitApplyBuilder_;
    }

    @Override
    public RoomBattleQuitApplyMsgOrBuilder getRoomBattleQuitApplyOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "611");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 77) {
        SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_ = this.roomBattleQuitApplyBuilder_;
        if (roomBattleQuitApplyBuilder_ != null) {
          return roomBattleQuitApplyBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 77) {
        return (RoomBattleQuitApplyMsg) msg_;
      }
      return RoomBattleQuitApplyMsg.getDefaultInstance();
    }

    @Override
    public RoomBattleQuitApplyResponseMsg getRoomBattleQuitResp() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "613");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyResponseMsg) o;
      }
      SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_ = this.roomBattleQuitRespBuilder_;
      if (roomBattleQuitRespBuilder_ == null) {
        // Returns msg_ only when case 78 is active. A stale msg_ of another type would fail the
        // cast.
        if (msgCase_ == 78) {
          return (RoomBattleQuitApplyResponseMsg) msg_;
        }
        return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
      }
      if (msgCase_ == 78) {
        return roomBattleQuitRespBuilder_.getMessage();
      }
      return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
    }

    public RoomBattleQuitApplyResponseMsg.Builder getRoomBattleQuitRespBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "618");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyResponseMsg.Builder) o;
      }
      // Switches the oneof to 78, discarding any other member.
      return (RoomBattleQuitApplyResponseMsg.Builder) getRoomBattleQuitRespFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> getRoomBattleQuitRespFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "620");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBattleQuitRespBuilder_ == null) {
        // msg_ belongs to another member here, so start from the default quit response.
        if (msgCase_ != 78) {
          msg_ = RoomBattleQuitApplyResponseMsg.getDefaultInstance();
        }
        roomBattleQuitRespBuilder_ = new SingleFieldBuilderV3<>((RoomBattleQuitApplyResponseMsg) msg_,
            getParentForChildren(), isClean());
        msg_ = null;
      }
      msgCase_ = 78;
      onChanged();
      return roomBattleQuitRespBuilder_;
    }

    @Override
    public RoomBattleQuitApplyResponseMsgOrBuilder getRoomBattleQuitRespOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "619");
      if (o != PatchProxyResult.class) {
        return (RoomBattleQuitApplyResponseMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 78) {
        SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_ = this.roomBattleQuitRespBuilder_;
        if (roomBattleQuitRespBuilder_ != null) {
          return roomBattleQuitRespBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 78) {
        return (RoomBattleQuitApplyResponseMsg) msg_;
      }
      return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
    }

    @Override
    public RoomBottomBannerRefreshMsg getRoomBottomBannerRefresh() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "565");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg) o;
      }
      SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_ = this.roomBottomBannerRefreshBuilder_;
      if (roomBottomBannerRefreshBuilder_ == null) {
        // Without a field builder, case 72 means msg_ holds the banner message.
        if (msgCase_ == 72) {
          return (RoomBottomBannerRefreshMsg) msg_;
        }
        return RoomBottomBannerRefreshMsg.getDefaultInstance();
      }
      if (msgCase_ == 72) {
        return roomBottomBannerRefreshBuilder_.getMessage();
      }
      return RoomBottomBannerRefreshMsg.getDefaultInstance();
    }

    public RoomBottomBannerRefreshMsg.Builder getRoomBottomBannerRefreshBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "570");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg.Builder) o;
      }
      // Switches the oneof to 72, discarding any other member.
      return (RoomBottomBannerRefreshMsg.Builder) getRoomBottomBannerRefreshFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> getRoomBottomBannerRefreshFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "572");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomBottomBannerRefreshBuilder_ == null) {
        if (msgCase_ != 72) {
          msg_ = RoomBottomBannerRefreshMsg.getDefaultInstance();
        }
        roomBottomBannerRefreshBuilder_ = new SingleFieldBuilderV3<>((RoomBottomBannerRefreshMsg) msg_,
            getParentForChildren(), isClean());
        msg_ = null;
      }
      // Overwrites the active case even if a different builder was in use.
      msgCase_ = 72;
      onChanged();
      return roomBottomBannerRefreshBuilder_;
    }

    @Override
    public RoomBottomBannerRefreshMsgOrBuilder getRoomBottomBannerRefreshOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "571");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      if (msgCase_ == 72) {
        SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_ = this.roomBottomBannerRefreshBuilder_;
        if (roomBottomBannerRefreshBuilder_ != null) {
          return roomBottomBannerRefreshBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 72) {
        return (RoomBottomBannerRefreshMsg) msg_;
      }
      return RoomBottomBannerRefreshMsg.getDefaultInstance();
    }

    @Override
    public String getRoomId() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object roomId_ = this.roomId_;
      // The field holds either form. Anything not a String is taken to be the ByteString form.
      if (!(roomId_ instanceof String)) {
        // Decode once and cache the string form.
        String s = ((ByteString) roomId_).toStringUtf8();
        this.roomId_ = s;
        return s;
      }
      return (String) roomId_;
    }

    @Override
    public ByteString getRoomIdBytes() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object roomId_ = this.roomId_;
      if (roomId_ instanceof String) {
        // Encode once and cache the byte form.
        ByteString string = ByteString.copyFromUtf8((String) roomId_);
        this.roomId_ = string;
        return string;
      }
      return (ByteString) roomId_;
    }

    @Override
    public RoomInfo getRoomInfo() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (RoomInfo) o;
      }
      SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_ = this.roomInfoBuilder_;
      if (roomInfoBuilder_ == null) {
        RoomInfo roomInfo_ = this.roomInfo_;
        // A null roomInfo_ means the field was never set. The default instance is returned rather
        // than null, so this getter cannot tell "unset" from "set to default".
        return roomInfo_ == null ? RoomInfo.getDefaultInstance() : roomInfo_;
      }
      return roomInfoBuilder_.getMessage();
    }

    public RoomInfo.Builder getRoomInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (RoomInfo.Builder) o;
      }
      // Unlike the oneof builders, the room info field builder getter does not call onChanged
      // itself, so it is done here.
      onChanged();
      return (RoomInfo.Builder) getRoomInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> getRoomInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomInfoBuilder_ == null) {
        // getRoomInfo() must run before roomInfo_ is nulled on the next line. Swapping the order
        // would seed the builder with the default instance and lose the stored value.
        roomInfoBuilder_ = new SingleFieldBuilderV3<>(getRoomInfo(), getParentForChildren(), isClean());
        // From here on the field builder is the only holder of the room info.
        roomInfo_ = null;
      }
      return roomInfoBuilder_;
    }

    @Override
    public RoomInfoOrBuilder getRoomInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (RoomInfoOrBuilder) o;
      }
      SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_ = this.roomInfoBuilder_;
      // No case check here: room info is a plain field, not part of the msg oneof.
      if (roomInfoBuilder_ != null) {
        return roomInfoBuilder_.getMessageOrBuilder();
      }
      RoomInfo roomInfo_ = this.roomInfo_;
      return roomInfo_ == null ? RoomInfo.getDefaultInstance() : roomInfo_;
    }

    @Override
    public RoomInfoUpdateMsg getRoomInfoUpdate() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "405");
      if (o != PatchProxyResult.class) {
        return (RoomInfoUpdateMsg) o;
      }
      SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_ = this.roomInfoUpdateBuilder_;
      if (roomInfoUpdateBuilder_ == null) {
        // Case 52 without a field builder means msg_ holds the update message.
        if (msgCase_ == 52) {
          return (RoomInfoUpdateMsg) msg_;
        }
        return RoomInfoUpdateMsg.getDefaultInstance();
      }
      if (msgCase_ == 52) {
        return roomInfoUpdateBuilder_.getMessage();
      }
      return RoomInfoUpdateMsg.getDefaultInstance();
    }

    public RoomInfoUpdateMsg.Builder getRoomInfoUpdateBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "410");
      if (o != PatchProxyResult.class) {
        return (RoomInfoUpdateMsg.Builder) o;
      }
      // Switches the oneof to 52, discarding any other member.
      return (RoomInfoUpdateMsg.Builder) getRoomInfoUpdateFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> getRoomInfoUpdateFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "412");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomInfoUpdateBuilder_ == null) {
        // Seed with the default when msg_ belongs to another member or is null.
        if (msgCase_ != 52) {
          msg_ = RoomInfoUpdateMsg.getDefaultInstance();
        }
        roomInfoUpdateBuilder_ = new SingleFieldBuilderV3<>((RoomInfoUpdateMsg) msg_, getParentForChildren(),
            isClean());
        msg_ = null;
      }
      // Fetching this builder always makes case 52 the active member.
      msgCase_ = 52;
      onChanged();
      return roomInfoUpdateBuilder_;
    }

    @Override
    public RoomInfoUpdateMsgOrBuilder getRoomInfoUpdateOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "411");
      if (o != PatchProxyResult.class) {
        return (RoomInfoUpdateMsgOrBuilder) o;
      }
      int msgCase_ = this.msgCase_;
      // The field builder is consulted only when the case still matches.
      if (msgCase_ == 52) {
        SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_ = this.roomInfoUpdateBuilder_;
        if (roomInfoUpdateBuilder_ != null) {
          return roomInfoUpdateBuilder_.getMessageOrBuilder();
        }
      }
      if (msgCase_ == 52) {
        return (RoomInfoUpdateMsg) msg_;
      }
      return RoomInfoUpdateMsg.getDefaultInstance();
    }

    @Override
    public RoomPkCloseMsg getRoomPkClose() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "397");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg) o;
      }
      SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_ = this.roomPkCloseBuilder_;
      if (roomPkCloseBuilder_ == null) {
        // Case 51 without a field builder means msg_ holds the pk close message.
        if (msgCase_ == 51) {
          return (RoomPkCloseMsg) msg_;
        }
        return RoomPkCloseMsg.getDefaultInstance();
      }
      if (msgCase_ == 51) {
        return roomPkCloseBuilder_.getMessage();
      }
      return RoomPkCloseMsg.getDefaultInstance();
    }

    public RoomPkCloseMsg.Builder getRoomPkCloseBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "402");
      if (o != PatchProxyResult.class) {
        return (RoomPkCloseMsg.Builder) o;
      }
      // Switches the oneof to 51, discarding any other member.
      return (RoomPkCloseMsg.Builder) getRoomPkCloseFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> getRoomPkCloseFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "404");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (roomPkCloseBuilder_ == null) {
        // msg_ is only castable to RoomPkCloseMsg when case 51 is active, so otherwise start from
        // the default.
        if (msgCase_ != 51) {
          msg_ = RoomPkCloseMsg.getDefaultInstance();
        }
        roomPkCloseBuilder_ = new SingleFieldBuilderV3<>((RoomPkCloseMsg) msg_, getParentForChildren(),
            isClean());
        msg_ = null;
      }
      // Overwrites any other active case. The earlier member's value stays only in its own field
      // builder, if one exists.
      msgCase_ = 51;
      onChanged();
      return roomPkCloseBuilder_;
    }
  }
}
