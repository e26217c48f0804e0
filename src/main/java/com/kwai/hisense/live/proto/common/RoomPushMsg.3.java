package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Room push envelope: a room id, a room info sub-message, and at most one payload chosen by
 * msgCase_. Every getter first asks PatchProxy whether a replacement result exists, and only falls
 * back to the field logic when it returns the sentinel.
 */
public final class RoomPushMsg extends
    GeneratedMessageV3 implements
    RoomPushMsgOrBuilder {

  /**
   * Zero means no payload is set. Whenever this holds a nonzero case, msg_ must hold the message
   * type that the matching getter casts to.
   */
  public int msgCase_ = 0;
  public Object msg_;

  /**
   * Holds either a String or a ByteString and is swapped between the two on demand. It is volatile
   * so one thread sees a form another thread converted. Concurrent conversions each store an equal
   * value, and the last write stands. It must never be null: null passes the instanceof test, is
   * cast, and throws NullPointerException in toStringUtf8.
   */
  public volatile Object roomId_;

  @java.lang.Override
  public String getRoomId() {
    // Any value other than the PatchProxyResult.class sentinel replaces this method's result and
    // is cast to String. A patch must return that type or the cast throws ClassCastException. Each
    // method passes its own key, so keys must stay unique per method.
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "9");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    // Read the field once into a local so the type test and the cast see the same object, even if
    // another thread swaps the form in between.
    Object ref_ = roomId_;
    if (ref_ instanceof String) {
      return (String) ref_;
    } else {
      // Decode once and keep the String form for later calls.
      ByteString bs = (ByteString) ref_;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }

  @java.lang.Override
  public ByteString getRoomIdBytes() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "10");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    // Same single read as in getRoomId, so the test and the cast agree under concurrent swaps.
    Object ref_ = roomId_;
    if (ref_ instanceof String) {
      // Each call that finds a String re-encodes it and caches the bytes. Alternating calls to
      // getRoomId and getRoomIdBytes therefore convert on every call.
      ByteString b = 
          ByteString.copyFromUtf8((String) ref_);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref_;
    }
  }

  public RoomInfo roomInfo_;

  @java.lang.Override
  public RoomInfo getRoomInfo() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "3");
    if (ref != PatchProxyResult.class) {
      return (RoomInfo) ref;
    }
    // A null field means the sub-message is unset. The shared default instance is returned
    // instead, so this getter never returns null.
    return roomInfo_ == null ? RoomInfo.getDefaultInstance() : roomInfo_;
  }

  @java.lang.Override
  public RoomInfoOrBuilder getRoomInfoOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "4");
    if (ref != PatchProxyResult.class) {
      return (RoomInfoOrBuilder) ref;
    }
    // Goes through getRoomInfo, so a patch registered for getRoomInfo also applies here unless
    // this method's own key is patched first.
    return getRoomInfo();
  }

  @java.lang.Override
  public RoomPkInviteMsg getRoomPkInvite() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "93");
    if (ref != PatchProxyResult.class) {
      return (RoomPkInviteMsg) ref;
    }
    if (msgCase_ == 48) {
       // The cast is reached only when msgCase_ selects this branch. A msg_ of another type under
       // case 48 would throw ClassCastException here.
       return (RoomPkInviteMsg) msg_;
    }
    // Returned both when another branch is active and when msgCase_ is 0, so callers never get
    // null and cannot tell "unset" from "empty" by this getter alone.
    return RoomPkInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkInviteMsgOrBuilder getRoomPkInviteOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "94");
    if (ref != PatchProxyResult.class) {
      return (RoomPkInviteMsgOrBuilder) ref;
    }
    if (msgCase_ == 48) {
       // Returns the same object as getRoomPkInvite, since the message type also serves as its
       // OrBuilder view. This pair and every later getter/OrBuilder pair must test the same case
       // value, or the two views disagree.
       return (RoomPkInviteMsg) msg_;
    }
    return RoomPkInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkRejectMsg getRoomPkReject() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "95");
    if (ref != PatchProxyResult.class) {
      return (RoomPkRejectMsg) ref;
    }
    if (msgCase_ == 49) {
       return (RoomPkRejectMsg) msg_;
    }
    return RoomPkRejectMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkRejectMsgOrBuilder getRoomPkRejectOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "96");
    if (ref != PatchProxyResult.class) {
      return (RoomPkRejectMsgOrBuilder) ref;
    }
    if (msgCase_ == 49) {
       return (RoomPkRejectMsg) msg_;
    }
    return RoomPkRejectMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkCloseMsg getRoomPkClose() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "97");
    if (ref != PatchProxyResult.class) {
      return (RoomPkCloseMsg) ref;
    }
    if (msgCase_ == 51) {
       return (RoomPkCloseMsg) msg_;
    }
    return RoomPkCloseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomPkCloseMsgOrBuilder getRoomPkCloseOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "98");
    if (ref != PatchProxyResult.class) {
      return (RoomPkCloseMsgOrBuilder) ref;
    }
    if (msgCase_ == 51) {
       return (RoomPkCloseMsg) msg_;
    }
    return RoomPkCloseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomInfoUpdateMsg getRoomInfoUpdate() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "99");
    if (ref != PatchProxyResult.class) {
      return (RoomInfoUpdateMsg) ref;
    }
    if (msgCase_ == 52) {
       return (RoomInfoUpdateMsg) msg_;
    }
    return RoomInfoUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomInfoUpdateMsgOrBuilder getRoomInfoUpdateOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "100");
    if (ref != PatchProxyResult.class) {
      return (RoomInfoUpdateMsgOrBuilder) ref;
    }
    if (msgCase_ == 52) {
       return (RoomInfoUpdateMsg) msg_;
    }
    return RoomInfoUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RequestExchangeGiftMsg getRequestExchangeGiftMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "87");
    if (ref != PatchProxyResult.class) {
      return (RequestExchangeGiftMsg) ref;
    }
    if (msgCase_ == 45) {
       return (RequestExchangeGiftMsg) msg_;
    }
    return RequestExchangeGiftMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RequestExchangeGiftMsgOrBuilder getRequestExchangeGiftMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "88");
    if (ref != PatchProxyResult.class) {
      return (RequestExchangeGiftMsgOrBuilder) ref;
    }
    if (msgCase_ == 45) {
       return (RequestExchangeGiftMsg) msg_;
    }
    return RequestExchangeGiftMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectApplyMsgOrBuilder getRejectApplyOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "26");
    if (ref != PatchProxyResult.class) {
      return (RejectApplyMsgOrBuilder) ref;
    }
    // Only the OrBuilder view is defined here for case 12. It yields the stored payload or the
    // default instance, never null.
    if (msgCase_ == 12) {
       return (RejectApplyMsg) msg_;
    }
    return RejectApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveSingerMsg getRemoveSinger() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "35");
    if (ref != PatchProxyResult.class) {
      return (RemoveSingerMsg) ref;
    }
    if (msgCase_ == 17) {
       return (RemoveSingerMsg) msg_;
    }
    return RemoveSingerMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveSingerMsgOrBuilder getRemoveSingerOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "36");
    if (ref != PatchProxyResult.class) {
      return (RemoveSingerMsgOrBuilder) ref;
    }
    if (msgCase_ == 17) {
       return (RemoveSingerMsg) msg_;
    }
    return RemoveSingerMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectInviteMsg getRejectInvite() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "31");
    if (ref != PatchProxyResult.class) {
      return (RejectInviteMsg) ref;
    }
    if (msgCase_ == 15) {
       return (RejectInviteMsg) msg_;
    }
    return RejectInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectInviteMsgOrBuilder getRejectInviteOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "32");
    if (ref != PatchProxyResult.class) {
      return (RejectInviteMsgOrBuilder) ref;
    }
    if (msgCase_ == 15) {
       return (RejectInviteMsg) msg_;
    }
    return RejectInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveAdminMsg getRemoveAdminMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "69");
    if (ref != PatchProxyResult.class) {
      return (RemoveAdminMsg) ref;
    }
    if (msgCase_ == 36) {
       return (RemoveAdminMsg) msg_;
    }
    return RemoveAdminMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RemoveAdminMsgOrBuilder getRemoveAdminMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "70");
    if (ref != PatchProxyResult.class) {
      return (RemoveAdminMsgOrBuilder) ref;
    }
    if (msgCase_ == 36) {
       return (RemoveAdminMsg) msg_;
    }
    return RemoveAdminMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomVoteMsg getRoomVoteMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "77");
    if (ref != PatchProxyResult.class) {
      return (RoomVoteMsg) ref;
    }
    if (msgCase_ == 40) {
       return (RoomVoteMsg) msg_;
    }
    return RoomVoteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomVoteMsgOrBuilder getRoomVoteMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "78");
    if (ref != PatchProxyResult.class) {
      return (RoomVoteMsgOrBuilder) ref;
    }
    if (msgCase_ == 40) {
       return (RoomVoteMsg) msg_;
    }
    return RoomVoteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSceneMsg getSceneMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "81");
    if (ref != PatchProxyResult.class) {
      return (RoomSceneMsg) ref;
    }
    if (msgCase_ == 42) {
       return (RoomSceneMsg) msg_;
    }
    return RoomSceneMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSceneMsgOrBuilder getSceneMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "82");
    if (ref != PatchProxyResult.class) {
      return (RoomSceneMsgOrBuilder) ref;
    }
    if (msgCase_ == 42) {
       return (RoomSceneMsg) msg_;
    }
    return RoomSceneMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBottomBannerRefreshMsg getRoomBottomBannerRefresh() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "139");
    if (ref != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) ref;
    }
    // Cases 72 to 81 each map to one payload type. A new payload needs a case value distinct from
    // all of them and from the other cases in this class.
    if (msgCase_ == 72) {
       return (RoomBottomBannerRefreshMsg) msg_;
    }
    return RoomBottomBannerRefreshMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBottomBannerRefreshMsgOrBuilder getRoomBottomBannerRefreshOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "140");
    if (ref != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsgOrBuilder) ref;
    }
    if (msgCase_ == 72) {
       return (RoomBottomBannerRefreshMsg) msg_;
    }
    return RoomBottomBannerRefreshMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteMsg getRoomBattleInvite() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "141");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteMsg) ref;
    }
    if (msgCase_ == 73) {
       return (RoomBattleInviteMsg) msg_;
    }
    return RoomBattleInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteMsgOrBuilder getRoomBattleInviteOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "142");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteMsgOrBuilder) ref;
    }
    if (msgCase_ == 73) {
       return (RoomBattleInviteMsg) msg_;
    }
    return RoomBattleInviteMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteResponseMsg getRoomBattleInviteResp() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "143");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteResponseMsg) ref;
    }
    if (msgCase_ == 74) {
       return (RoomBattleInviteResponseMsg) msg_;
    }
    return RoomBattleInviteResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleInviteResponseMsgOrBuilder getRoomBattleInviteRespOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "144");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleInviteResponseMsgOrBuilder) ref;
    }
    if (msgCase_ == 74) {
       return (RoomBattleInviteResponseMsg) msg_;
    }
    return RoomBattleInviteResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeApplyMsg getRoomBattleAddTimeApply() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "145");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsg) ref;
    }
    if (msgCase_ == 75) {
       return (RoomBattleAddTimeApplyMsg) msg_;
    }
    return RoomBattleAddTimeApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeApplyMsgOrBuilder getRoomBattleAddTimeApplyOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "146");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeApplyMsgOrBuilder) ref;
    }
    if (msgCase_ == 75) {
       return (RoomBattleAddTimeApplyMsg) msg_;
    }
    return RoomBattleAddTimeApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeResponseMsg getRoomBattleAddTimeResp() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "147");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeResponseMsg) ref;
    }
    if (msgCase_ == 76) {
       return (RoomBattleAddTimeResponseMsg) msg_;
    }
    return RoomBattleAddTimeResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleAddTimeResponseMsgOrBuilder getRoomBattleAddTimeRespOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "148");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleAddTimeResponseMsgOrBuilder) ref;
    }
    if (msgCase_ == 76) {
       return (RoomBattleAddTimeResponseMsg) msg_;
    }
    return RoomBattleAddTimeResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyMsg getRoomBattleQuitApply() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "149");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyMsg) ref;
    }
    if (msgCase_ == 77) {
       return (RoomBattleQuitApplyMsg) msg_;
    }
    return RoomBattleQuitApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyMsgOrBuilder getRoomBattleQuitApplyOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "150");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyMsgOrBuilder) ref;
    }
    if (msgCase_ == 77) {
       return (RoomBattleQuitApplyMsg) msg_;
    }
    return RoomBattleQuitApplyMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyResponseMsg getRoomBattleQuitResp() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "151");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyResponseMsg) ref;
    }
    if (msgCase_ == 78) {
       return (RoomBattleQuitApplyResponseMsg) msg_;
    }
    return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomBattleQuitApplyResponseMsgOrBuilder getRoomBattleQuitRespOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "152");
    if (ref != PatchProxyResult.class) {
      return (RoomBattleQuitApplyResponseMsgOrBuilder) ref;
    }
    if (msgCase_ == 78) {
       return (RoomBattleQuitApplyResponseMsg) msg_;
    }
    return RoomBattleQuitApplyResponseMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsMsg getSendPropsMsg() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "153");
    if (ref != PatchProxyResult.class) {
      return (SendPropsMsg) ref;
    }
    if (msgCase_ == 79) {
       return (SendPropsMsg) msg_;
    }
    return SendPropsMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsMsgOrBuilder getSendPropsMsgOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "154");
    if (ref != PatchProxyResult.class) {
      return (SendPropsMsgOrBuilder) ref;
    }
    if (msgCase_ == 79) {
       return (SendPropsMsg) msg_;
    }
    return SendPropsMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsStatusUpdateMsg getSendPropsStatusUpdate() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "155");
    if (ref != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ref;
    }
    if (msgCase_ == 80) {
       return (SendPropsStatusUpdateMsg) msg_;
    }
    return SendPropsStatusUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public SendPropsStatusUpdateMsgOrBuilder getSendPropsStatusUpdateOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "156");
    if (ref != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsgOrBuilder) ref;
    }
    if (msgCase_ == 80) {
       return (SendPropsStatusUpdateMsg) msg_;
    }
    return SendPropsStatusUpdateMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSendGiftBoardTopUserMsg getSendGiftBoardUpdate() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "157");
    if (ref != PatchProxyResult.class) {
      return (RoomSendGiftBoardTopUserMsg) ref;
    }
    if (msgCase_ == 81) {
       return (RoomSendGiftBoardTopUserMsg) msg_;
    }
    return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RoomSendGiftBoardTopUserMsgOrBuilder getSendGiftBoardUpdateOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "158");
    if (ref != PatchProxyResult.class) {
      return (RoomSendGiftBoardTopUserMsgOrBuilder) ref;
    }
    if (msgCase_ == 81) {
       return (RoomSendGiftBoardTopUserMsg) msg_;
    }
    return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectPseudoSingerOpenMicMsg getRejectPseudoSingerOpenMic() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "185");
    if (ref != PatchProxyResult.class) {
      return (RejectPseudoSingerOpenMicMsg) ref;
    }
    // Case 96 follows the same rule: the cast relies on msg_ having been stored together with this
    // exact case value.
    if (msgCase_ == 96) {
       return (RejectPseudoSingerOpenMicMsg) msg_;
    }
    return RejectPseudoSingerOpenMicMsg.getDefaultInstance();
  }

  @java.lang.Override
  public RejectPseudoSingerOpenMicMsgOrBuilder getRejectPseudoSingerOpenMicOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPushMsg.class, "186");
    if (ref != PatchProxyResult.class) {
      return (RejectPseudoSingerOpenMicMsgOrBuilder) ref;
    }
    if (msgCase_ == 96) {
       return (RejectPseudoSingerOpenMicMsg) msg_;
    }
    return RejectPseudoSingerOpenMicMsg.getDefaultInstance();
  }

}
