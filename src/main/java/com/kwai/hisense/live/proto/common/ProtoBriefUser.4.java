package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Immutable protobuf message describing a user in brief. Values are assembled through Builder and
 * read through ProtoBriefUserOrBuilder.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {
  public int bitField0_;
  public long userId_;
  /**
   * String fields hold either a String or a ByteString and are converted on first access. volatile
   * lets the converted value be seen by other threads without locking.
   */
  public volatile Object nickName_;
  public volatile Object avatar_;
  public boolean newbie_;
  public boolean mvp_;
  public boolean micOpen_;
  public boolean singing_;
  public boolean offline_;
  public int singPosition_;
  public boolean roomOwner_;
  public int followStatus_;
  public boolean admin_;
  public boolean hideWealth_;
  public volatile Object skinUrl_;
  public volatile Object guardMedalUrl_;
  public long horseSkuId_;
  public boolean greatRoomOwner_;
  public boolean paidVip_;
  public long enterSkinSkuId_;
  public List<UserBoardInfo> boardInfo_;
  public int gender_;
  public volatile Object annualLabel_;
  public List<ActivityMedal> activityMedal_;
  public boolean potentialRmb_;
  public List<UserHonorMedal> userHonorMedal_;
  public long shadowUid_;
  public boolean mysteriousSet_;
  public int karaokeSingPosition_;
  public boolean pseudoSinger_;
  public long micJoinTime_;
  public LabelImageInfo selleNixLabel_;
  public SingScore singScore_;
  public LabelImageInfo lordeRioLabel_;

  /**
   * Mutable counterpart of ProtoBriefUser. Each mutator calls onChanged so that a parent builder
   * holding this one learns that its cached result is out of date.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoBriefUserOrBuilder {
    public RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;
    public boolean admin_;
    public int bitField0_;
    public int bitField1_;
    public RepeatedFieldBuilderV3<
        UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;
    public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> selleNixLabelBuilder_;
    public long enterSkinSkuId_;
    public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> lordeRioLabelBuilder_;
    public int followStatus_;
    public int gender_;
    public boolean greatRoomOwner_;
    public boolean hideWealth_;
    public long horseSkuId_;
    public int karaokeSingPosition_;
    public long micJoinTime_;
    public boolean micOpen_;
    public boolean mvp_;
    public boolean mysteriousSet_;
    public boolean newbie_;
    public boolean offline_;
    public boolean paidVip_;
    public boolean potentialRmb_;
    public boolean pseudoSinger_;
    public boolean roomOwner_;
    public long shadowUid_;
    public int singPosition_;
    public SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder> singScoreBuilder_;
    public boolean singing_;
    public RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_;
    public long userId_;
    public long votes_;
    public int wealthLevel_;
    /**
     * Strings start as "" and lists as the shared empty list, matching an unset field. Single
     * message fields start null, which means not set.
     */
    public Object nickName_ = "";
    public Object avatar_ = "";
    public Object wealthLevelSmallIcon_ = "";
    public Object skinUrl_ = "";
    public Object guardMedalUrl_ = "";
    public List<UserBoardInfo> boardInfo_ = Collections.emptyList();
    public Object annualLabel_ = "";
    public List<ActivityMedal> activityMedal_ = Collections.emptyList();
    public LabelImageInfo lordeRioLabel_ = null;
    public SingScore singScore_ = null;
    public List<UserHonorMedal> userHonorMedal_ = Collections.emptyList();
    public LabelImageInfo selleNixLabel_ = null;

    public static final Descriptors.Descriptor
        getDescriptor() {
      // The descriptor is held by the generated HisenseCommonProto class and shared by every
      // instance of this builder.
      return com.kwai.hisense.live.proto.common.HisenseCommonProto.internal_static_com_kwai_hisense_live_proto_common_ProtoBriefUser_descriptor;
    }

    @Deprecated
    public Builder addActivityMedal(ActivityMedal medal) {
      RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_ = this.activityMedalBuilder_;
      // A repeated field lives either in the plain list or, once activityMedalBuilder_ exists,
      // inside that builder. Every accessor branches the same way, so an edit made on the wrong
      // side would be lost.
      if (activityMedalBuilder_ == null) {
        // Null is rejected before the list is touched, so a failed call leaves the field
        // unchanged.
        Objects.requireNonNull(medal);
        // The list may still be the shared empty list, which cannot be added to.
        ensureActivityMedalIsMutable();
        activityMedal_.add(medal);
        onChanged();
      } else {
        activityMedalBuilder_.addMessage(medal);
      }
      return this;
    }

    @Deprecated
    public ActivityMedal.Builder addActivityMedalBuilder() {
      // Goes through the field builder, switching the field into builder mode. The returned
      // builder is already in the list, so edits to it count without adding it again.
      return (ActivityMedal.Builder) getActivityMedalFieldBuilder().addBuilder(ActivityMedal.getDefaultInstance());
    }

    @Deprecated
    public Builder addAllActivityMedal(Iterable<? extends ActivityMedal> iterable) {
      RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_ = this.activityMedalBuilder_;
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        // Existing elements are kept and the new ones are appended in iteration order. Mutability
        // is ensured first for the same reason as in addActivityMedal.
        AbstractMessageLite.Builder.addAll(iterable, activityMedal_);
        onChanged();
      } else {
        activityMedalBuilder_.addAllMessages(iterable);
      }
      return this;
    }

    @Deprecated
    public Builder addAllBoardInfo(Iterable<? extends UserBoardInfo> iterable) {
      RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_ = this.boardInfoBuilder_;
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        // Appends after the current board entries in iteration order. The list is made mutable
        // first, since it may still be the shared empty list.
        AbstractMessageLite.Builder.addAll(iterable, boardInfo_);
        onChanged();
      } else {
        boardInfoBuilder_.addAllMessages(iterable);
      }
      return this;
    }

    public Builder addAllUserHonorMedal(Iterable<? extends UserHonorMedal> iterable) {
      // Robust hotfix hook: a patched implementation's result takes precedence
      Object o = PatchProxy.applyOneRefs(iterable, this, Builder.class, "96");
      // PatchProxyResult.class is the "no patch" sentinel. Any other value, null included, is cast
      // and returned, and the generated body below never runs.
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_ = this.userHonorMedalBuilder_;
      if (userHonorMedalBuilder_ == null) {
        ensureUserHonorMedalIsMutable();
        AbstractMessageLite.Builder.addAll(iterable, userHonorMedal_);
        onChanged();
      } else {
        userHonorMedalBuilder_.addAllMessages(iterable);
      }
      return this;
    }

    @Deprecated
    public Builder addBoardInfo(UserBoardInfo value) {
      // With no field builder, the value goes straight into boardInfo_. Null is refused before the
      // list is made mutable or changed.
      if (boardInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBoardInfoIsMutable();
        boardInfo_.add(value);
        onChanged();
      } else {
        boardInfoBuilder_.addMessage(value);
      }
      return this;
    }

    @Deprecated
    public UserBoardInfo.Builder addBoardInfoBuilder() {
      return (UserBoardInfo.Builder) getBoardInfoFieldBuilder().addBuilder(UserBoardInfo.getDefaultInstance());
    }

    public Builder addUserHonorMedal(UserHonorMedal medal) {
      Object o = PatchProxy.applyOneRefs(medal, this, Builder.class, "92");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_ = this.userHonorMedalBuilder_;
      if (userHonorMedalBuilder_ == null) {
        // Null is refused before anything changes. On the builder path the medal is handed to
        // userHonorMedalBuilder_ instead of the list.
        Objects.requireNonNull(medal);
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.add(medal);
        onChanged();
      } else {
        userHonorMedalBuilder_.addMessage(medal);
      }
      return this;
    }

    public UserHonorMedal.Builder addUserHonorMedalBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "102");
      if (o != PatchProxyResult.class) {
        return (UserHonorMedal.Builder) o;
      }
      // Switches the honor medals into builder mode. The new builder starts from the default
      // UserHonorMedal and is already part of the list.
      return (UserHonorMedal.Builder) getUserHonorMedalFieldBuilder()
          .addBuilder(UserHonorMedal.getDefaultInstance());
    }

    @Deprecated
    public Builder clearActivityMedal() {
      RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_ = this.activityMedalBuilder_;
      if (activityMedalBuilder_ == null) {
        activityMedal_ = Collections.emptyList();
        // 0xfeffffff is ~0x01000000, so only bit 24, the flag paired with activityMedal_, is
        // dropped. The list becomes the immutable Collections.emptyList() again, so the next add
        // must go through ensureActivityMedalIsMutable first or it throws
        // UnsupportedOperationException.
        bitField0_ &= 0xfeffffff;
        onChanged();
      } else {
        activityMedalBuilder_.clear();
      }
      return this;
    }

    public Builder clearAdmin() {
      Object o = PatchProxy.apply(null, this, Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      admin_ = false;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder clearAnnualLabel() {
      // Resets to the default instance's value rather than a literal, so a cleared field reads
      // exactly like one never set.
      annualLabel_ = ProtoBriefUser.getDefaultInstance().getAnnualLabel();
      onChanged();
      return this;
    }

    public Builder clearAvatar() {
      Object o = PatchProxy.apply(null, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      avatar_ = getDefaultInstance().getAvatar();
      onChanged();
      return this;
    }

    @Deprecated
    public Builder clearBoardInfo() {
      RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_ = this.boardInfoBuilder_;
      if (boardInfoBuilder_ == null) {
        boardInfo_ = Collections.emptyList();
        // ~0x200000 drops only bit 21, the flag paired with boardInfo_. Other fields' bits are
        // untouched.
        bitField0_ &= ~0x200000;
        onChanged();
      } else {
        boardInfoBuilder_.clear();
      }
      return this;
    }

    public Builder clearSelleNixLabel() {
      Object o = PatchProxy.apply(null, this, Builder.class, "116");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (selleNixLabelBuilder_ == null) {
        // Without a field builder, clearing the stored message is enough to mark the label as
        // unset.
        selleNixLabel_ = null;
        onChanged();
      } else {
        // Dropping the builder as well as the value detaches any LabelImageInfo.Builder handed out
        // earlier. Later edits to that builder no longer reach this message.
        selleNixLabel_ = null;
        selleNixLabelBuilder_ = null;
      }
      return this;
    }

    public Builder clearEnterSkinSkuId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "59");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      enterSkinSkuId_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearLordeRioLabel() {
      Object o = PatchProxy.apply(null, this, Builder.class, "70");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = null;
        onChanged();
      } else {
        // As with the companion club label, nulling the builder cuts off any fan club label
        // builder obtained before this call.
        lordeRioLabel_ = null;
        lordeRioLabelBuilder_ = null;
      }
      return this;
    }

    public Builder clearFollowStatus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      followStatus_ = 0;
      onChanged();
      return this;
    }

    public Builder clearGender() {
      Object o = PatchProxy.apply(null, this, Builder.class, "63");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      gender_ = 0;
      onChanged();
      return this;
    }

    public Builder clearGreatRoomOwner() {
      Object o = PatchProxy.apply(null, this, Builder.class, "57");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      greatRoomOwner_ = false;
      onChanged();
      return this;
    }

    public Builder clearGuardMedalUrl() {
      Object o = PatchProxy.apply(null, this, Builder.class, "52");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      guardMedalUrl_ = getDefaultInstance().getGuardMedalUrl();
      onChanged();
      return this;
    }

    /**
     * Unlike most clear methods here, this has no PatchProxy hook, so a hotfix cannot replace it.
     */
    @Deprecated public Builder clearHideWealth() {
      
      hideWealth_ = false;
      onChanged();
      return this;
    }

    public Builder clearHorseSkuId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      horseSkuId_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearKaraokeSingPosition() {
      Object o = PatchProxy.apply(null, this, Builder.class, "111");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      karaokeSingPosition_ = 0;
      onChanged();
      return this;
    }

    public Builder clearMicJoinTime() {
      Object o = PatchProxy.apply(null, this, Builder.class, "123");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      micJoinTime_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearMicOpen() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      micOpen_ = false;
      onChanged();
      return this;
    }

    @Deprecated public Builder clearMvp() {
      
      mvp_ = false;
      onChanged();
      return this;
    }

    public Builder clearMysteriousSet() {
      Object o = PatchProxy.apply(null, this, Builder.class, "109");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      mysteriousSet_ = false;
      onChanged();
      return this;
    }

    public Builder clearNewbie() {
      Object o = PatchProxy.apply(null, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      newbie_ = false;
      onChanged();
      return this;
    }

    public Builder clearNickName() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      nickName_ = getDefaultInstance().getNickName();
      onChanged();
      return this;
    }

    public Builder clearOffline() {
      Object o = PatchProxy.apply(null, this, Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      offline_ = false;
      onChanged();
      return this;
    }

    @Deprecated public Builder clearPaidVip() {
      
      paidVip_ = false;
      onChanged();
      return this;
    }

    public Builder clearPotentialRmb() {
      Object o = PatchProxy.apply(null, this, Builder.class, "85");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      potentialRmb_ = false;
      onChanged();
      return this;
    }

    public Builder clearPseudoSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "121");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      pseudoSinger_ = false;
      onChanged();
      return this;
    }

    public Builder clearRoomOwner() {
      Object o = PatchProxy.apply(null, this, Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      roomOwner_ = false;
      onChanged();
      return this;
    }

    public Builder clearShadowUid() {
      Object o = PatchProxy.apply(null, this, Builder.class, "107");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      shadowUid_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearSingPosition() {
      Object o = PatchProxy.apply(null, this, Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      singPosition_ = 0;
      onChanged();
      return this;
    }

    public Builder clearSingScore() {
      Object o = PatchProxy.apply(null, this, Builder.class, "80");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (singScoreBuilder_ == null) {
        singScore_ = null;
        onChanged();
      } else {
        // Nulling singScoreBuilder_ means the next request for a score builder starts from an
        // unset value, not the cleared one.
        singScore_ = null;
        singScoreBuilder_ = null;
      }
      return this;
    }

    public Builder clearSinging() {
      Object o = PatchProxy.apply(null, this, Builder.class, "33");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      singing_ = false;
      onChanged();
      return this;
    }

    @Deprecated public Builder clearSkinUrl() {
      
      skinUrl_ = getDefaultInstance().getSkinUrl();
      onChanged();
      return this;
    }

    public Builder clearUserHonorMedal() {
      Object o = PatchProxy.apply(null, this, Builder.class, "97");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_ = this.userHonorMedalBuilder_;
      if (userHonorMedalBuilder_ == null) {
        userHonorMedal_ = Collections.emptyList();
        // 0xdfffffff is ~0x20000000, so only bit 29, the flag paired with userHonorMedal_, is
        // dropped. Every other bit in bitField0_ keeps its state.
        bitField0_ &= 0xdfffffff;
        onChanged();
      } else {
        userHonorMedalBuilder_.clear();
      }
      return this;
    }

    public Builder clearUserId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      userId_ = 0L;
      onChanged();
      return this;
    }
  }

}
