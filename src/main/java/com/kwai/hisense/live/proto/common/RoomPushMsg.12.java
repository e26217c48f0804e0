package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * A room push message: the msg oneof carries one of many payload kinds, alongside the action
 * fields below.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {

  /**
   * 0 means no member of the msg oneof is set. Any other value is the field number of the member
   * whose value sits in msg_ or in that member's nested builder.
   */
  public int msgCase_ = 0;
  /**
   * Holds the active member's message, or null when none is set or a nested builder owns the
   * value. Callers cast it by msgCase_, never by its runtime type alone.
   */
  public Object msg_;

  public boolean actionSignal_;
  public ActionInfo actionInfo_;
  public long actionSignalTs_;

  // Every accessor first asks the Robust hot-patch hook; a patched result replaces the body.
  public static final class Builder extends
      GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements
      RoomPushMsgOrBuilder {

    /**
     * Same encoding as in the message: 0 is none, otherwise the active member's field number.
     */
    public int msgCase_ = 0;
    public Object msg_;

    public boolean actionSignal_ ;
    @Override
    public boolean getActionSignal() {
      // Unlike the other accessors, these primitive getters read the field directly without
      // consulting the hook.
      return actionSignal_;}

    public long actionSignalTs_ ;
    @Override
    public long getActionSignalTs() {
      return actionSignalTs_;}

    /**
     * null means unset only while actionInfoBuilder_ is null. Once the nested builder exists it
     * holds the value, and this stays null.
     */
    public ActionInfo actionInfo_ = null;
    @Override
    public ActionInfo getActionInfo() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "28");
      if (result != PatchProxyResult.class) return (ActionInfo) result;      if (actionInfoBuilder_ == null) {
        return actionInfo_ == null ? ActionInfo.getDefaultInstance() : actionInfo_;
      } else {
        return actionInfoBuilder_.getMessage();
      }
    }
    public SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_;
    @Override
    public ActionInfoOrBuilder getActionInfoOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "34");
      if (result != PatchProxyResult.class) return (ActionInfoOrBuilder) result;      if (actionInfoBuilder_ != null) {
        return actionInfoBuilder_.getMessageOrBuilder();
      } else {
        return actionInfo_ == null ?
            ActionInfo.getDefaultInstance() : actionInfo_;
      }
    }
    /**
     * Marks this builder changed before handing out the nested builder, because callers are
     * expected to edit through it.
     */
    public ActionInfo.Builder getActionInfoBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "33");
      if (result != PatchProxyResult.class) return (ActionInfo.Builder) result;      onChanged();
      return getActionInfoFieldBuilder().getBuilder();
    }
    /**
     * Created lazily, at most once. Later calls return the same nested builder, which remains the
     * owner of the value.
     */
    public final SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>
        getActionInfoFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "35");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>) result;      if (actionInfoBuilder_ == null) {
        // getActionInfo() supplies the default instance when nothing is set, so the nested builder
        // never starts from null. isClean() tells it whether this builder is already dirty, so its
        // first edit still reports a change upward.
        actionInfoBuilder_ = new SingleFieldBuilderV3<
            ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder>(
                getActionInfo(),
                getParentForChildren(),
                isClean());
        // The nested builder now holds the value. actionInfo_ is nulled so there is a single
        // source, and getActionInfo reads through the builder from now on.
        actionInfo_ = null;
      }
      return actionInfoBuilder_;
    }

    @Override
    public AcceptApplyMsg getAcceptApply() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "101");
      if (result != PatchProxyResult.class) return (AcceptApplyMsg) result;      if (acceptApplyBuilder_ == null) {
        // msgCase_ holds the field number of the active oneof member. 11 is the only value for
        // which msg_ holds an AcceptApplyMsg.
        if (msgCase_ == 11) {
          return (AcceptApplyMsg) msg_;
        }
        return AcceptApplyMsg.getDefaultInstance();
      } else {
        // A nested builder can outlive its selection when another member is chosen later. The case
        // check keeps that leftover content from being returned as the current value.
        if (msgCase_ == 11) {
          return acceptApplyBuilder_.getMessage();
        }
        return AcceptApplyMsg.getDefaultInstance();
      }
    }
    public SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_;
    /**
     * The nested builder is used only while case 11 is active. Otherwise this falls back to msg_,
     * or the default instance when another member is set.
     */
    @Override
    public AcceptApplyMsgOrBuilder getAcceptApplyOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "107");
      if (result != PatchProxyResult.class) return (AcceptApplyMsgOrBuilder) result;      if ((msgCase_ == 11) && (acceptApplyBuilder_ != null)) {
        return acceptApplyBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 11) {
          return (AcceptApplyMsg) msg_;
        }
        return AcceptApplyMsg.getDefaultInstance();
      }
    }
    /**
     * Selects this member as a side effect, see the field builder below.
     */
    public AcceptApplyMsg.Builder getAcceptApplyBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "106");
      if (result != PatchProxyResult.class) return (AcceptApplyMsg.Builder) result;      return getAcceptApplyFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder>
        getAcceptApplyFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "108");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder>) result;      if (acceptApplyBuilder_ == null) {
        // If another oneof member is active, its value is dropped and replaced by this member's
        // default instance. That way the cast below never sees a different message type, and the
        // new builder starts empty rather than from stale content.
        if (!(msgCase_ == 11)) {
          msg_ = AcceptApplyMsg.getDefaultInstance();
        }
        acceptApplyBuilder_ = new SingleFieldBuilderV3<
            AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder>(
                (AcceptApplyMsg) msg_,
                getParentForChildren(),
                isClean());
        // From here the nested builder owns the value. msg_ stays null while this member is built
        // through it, so reads must go through the builder, not msg_.
        msg_ = null;
      }
      // Asking for the field builder alone selects this member (case 11) and deselects any other,
      // even if nothing is ever written to the returned builder.
      msgCase_ = 11;
      onChanged();;
      return acceptApplyBuilder_;
    }

    @Override
    public AcceptInviteMsg getAcceptInvite() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "125");
      if (result != PatchProxyResult.class) return (AcceptInviteMsg) result;      if (acceptInviteBuilder_ == null) {
        if (msgCase_ == 14) {
          return (AcceptInviteMsg) msg_;
        }
        return AcceptInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 14) {
          return acceptInviteBuilder_.getMessage();
        }
        return AcceptInviteMsg.getDefaultInstance();
      }
    }
    public SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;
    @Override
    public AcceptInviteMsgOrBuilder getAcceptInviteOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "131");
      if (result != PatchProxyResult.class) return (AcceptInviteMsgOrBuilder) result;      if ((msgCase_ == 14) && (acceptInviteBuilder_ != null)) {
        return acceptInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 14) {
          return (AcceptInviteMsg) msg_;
        }
        return AcceptInviteMsg.getDefaultInstance();
      }
    }
    public AcceptInviteMsg.Builder getAcceptInviteBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "130");
      if (result != PatchProxyResult.class) return (AcceptInviteMsg.Builder) result;      return getAcceptInviteFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder>
        getAcceptInviteFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "132");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder>) result;      if (acceptInviteBuilder_ == null) {
        // Same switch as for case 11, for case 14: any other member's value is discarded.
        if (!(msgCase_ == 14)) {
          msg_ = AcceptInviteMsg.getDefaultInstance();
        }
        acceptInviteBuilder_ = new SingleFieldBuilderV3<
            AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder>(
                (AcceptInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Selecting case 14 deselects whichever member was active before.
      msgCase_ = 14;
      onChanged();;
      return acceptInviteBuilder_;
    }

    public SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;
    @Override
    public ActivityInfoUpdateMsg getActivityInfoUpdateMsg() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "253");
      if (result != PatchProxyResult.class) return (ActivityInfoUpdateMsg) result;      if (activityInfoUpdateMsgBuilder_ == null) {
        if (msgCase_ == 32) {
          return (ActivityInfoUpdateMsg) msg_;
        }
        return ActivityInfoUpdateMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 32) {
          return activityInfoUpdateMsgBuilder_.getMessage();
        }
        return ActivityInfoUpdateMsg.getDefaultInstance();
      }
    }
    @Override
    public ActivityInfoUpdateMsgOrBuilder getActivityInfoUpdateMsgOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "259");
      if (result != PatchProxyResult.class) return (ActivityInfoUpdateMsgOrBuilder) result;      if ((msgCase_ == 32) && (activityInfoUpdateMsgBuilder_ != null)) {
        return activityInfoUpdateMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 32) {
          return (ActivityInfoUpdateMsg) msg_;
        }
        return ActivityInfoUpdateMsg.getDefaultInstance();
      }
    }
    public ActivityInfoUpdateMsg.Builder getActivityInfoUpdateMsgBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "258");
      if (result != PatchProxyResult.class) return (ActivityInfoUpdateMsg.Builder) result;      return getActivityInfoUpdateMsgFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder>
        getActivityInfoUpdateMsgFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "260");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder>) result;      if (activityInfoUpdateMsgBuilder_ == null) {
        // Same switch for case 32: any other member's value is discarded.
        if (!(msgCase_ == 32)) {
          msg_ = ActivityInfoUpdateMsg.getDefaultInstance();
        }
        activityInfoUpdateMsgBuilder_ = new SingleFieldBuilderV3<
            ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder>(
                (ActivityInfoUpdateMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 32;
      onChanged();;
      return activityInfoUpdateMsgBuilder_;
    }

    @Override
    public AcceptExchangeGiftMsg getAcceptExchangeGiftMsg() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "365");
      if (result != PatchProxyResult.class) return (AcceptExchangeGiftMsg) result;      if (acceptExchangeGiftMsgBuilder_ == null) {
        if (msgCase_ == 46) {
          return (AcceptExchangeGiftMsg) msg_;
        }
        return AcceptExchangeGiftMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 46) {
          return acceptExchangeGiftMsgBuilder_.getMessage();
        }
        return AcceptExchangeGiftMsg.getDefaultInstance();
      }
    }
    public SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;
    @Override
    public AcceptExchangeGiftMsgOrBuilder getAcceptExchangeGiftMsgOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "371");
      if (result != PatchProxyResult.class) return (AcceptExchangeGiftMsgOrBuilder) result;      if ((msgCase_ == 46) && (acceptExchangeGiftMsgBuilder_ != null)) {
        return acceptExchangeGiftMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 46) {
          return (AcceptExchangeGiftMsg) msg_;
        }
        return AcceptExchangeGiftMsg.getDefaultInstance();
      }
    }
    public AcceptExchangeGiftMsg.Builder getAcceptExchangeGiftMsgBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "370");
      if (result != PatchProxyResult.class) return (AcceptExchangeGiftMsg.Builder) result;      return getAcceptExchangeGiftMsgFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder>
        getAcceptExchangeGiftMsgFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "372");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder>) result;      if (acceptExchangeGiftMsgBuilder_ == null) {
        // Same switch for case 46: any other member's value is discarded.
        if (!(msgCase_ == 46)) {
          msg_ = AcceptExchangeGiftMsg.getDefaultInstance();
        }
        acceptExchangeGiftMsgBuilder_ = new SingleFieldBuilderV3<
            AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder>(
                (AcceptExchangeGiftMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 46;
      onChanged();;
      return acceptExchangeGiftMsgBuilder_;
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg getAcceptPseudoSingerOpenMic() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "741");
      if (result != PatchProxyResult.class) return (AcceptPseudoSingerOpenMicMsg) result;      if (acceptPseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 95) {
          return (AcceptPseudoSingerOpenMicMsg) msg_;
        }
        return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 95) {
          return acceptPseudoSingerOpenMicBuilder_.getMessage();
        }
        return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    public SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;
    @Override
    public AcceptPseudoSingerOpenMicMsgOrBuilder getAcceptPseudoSingerOpenMicOrBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "747");
      if (result != PatchProxyResult.class) return (AcceptPseudoSingerOpenMicMsgOrBuilder) result;      if ((msgCase_ == 95) && (acceptPseudoSingerOpenMicBuilder_ != null)) {
        return acceptPseudoSingerOpenMicBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 95) {
          return (AcceptPseudoSingerOpenMicMsg) msg_;
        }
        return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
      }
    }
    public AcceptPseudoSingerOpenMicMsg.Builder getAcceptPseudoSingerOpenMicBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "746");
      if (result != PatchProxyResult.class) return (AcceptPseudoSingerOpenMicMsg.Builder) result;      return getAcceptPseudoSingerOpenMicFieldBuilder().getBuilder();
    }
    public final SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder>
        getAcceptPseudoSingerOpenMicFieldBuilder() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "748");
      if (result != PatchProxyResult.class) return (SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder>) result;      if (acceptPseudoSingerOpenMicBuilder_ == null) {
        // Same switch for case 95: any other member's value is discarded.
        if (!(msgCase_ == 95)) {
          msg_ = AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
        }
        acceptPseudoSingerOpenMicBuilder_ = new SingleFieldBuilderV3<
            AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder>(
                (AcceptPseudoSingerOpenMicMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      msgCase_ = 95;
      onChanged();;
      return acceptPseudoSingerOpenMicBuilder_;
    }

    public SingleFieldBuilderV3<WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> wishlistUpdateBuilder_;
    public RoomPushMsg.Builder clearWishlistUpdate() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "497");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (wishlistUpdateBuilder_ == null) {
        // With no nested builder and case 63 not active, nothing changes and no change is
        // reported. Clearing one member never disturbs another active member.
        if (msgCase_ == 63) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 63) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The nested builder is reset even when case 63 is not active. This drops content left
        // from an earlier selection, so reselecting the member later starts from its default.
        wishlistUpdateBuilder_.clear();
      }
      return this;
    }

    public SingleFieldBuilderV3<UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> userImageCmtBuilder_;
    public RoomPushMsg.Builder clearUserImageCmt() {
      Object result = PatchProxy.apply(null /* no args */, this, Builder.class, "689");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userImageCmtBuilder_ == null) {
        // Same rule as the wishlist member, for case 88: nothing happens unless it is active or a
        // nested builder exists.
        if (msgCase_ == 88) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 88) {
          msgCase_ = 0;
          msg_ = null;
        }
        // Reset regardless of the active case, so stale content cannot reappear on reselection.
        userImageCmtBuilder_.clear();
      }
      return this;
    }

  }

}
