package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;

public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {
  public int bitField0_;
  public int bitField1_;

  public long userId_;

  /**
   * Holds either a String or a ByteString, depending on which setter filled it. It is volatile so
   * a replaced value is seen by other threads.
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

  public int wealthLevel_;

  public boolean hideWealth_;

  public volatile Object wealthLevelSmallIcon_;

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

  public LabelImageInfo lordeRioLabel_;

  public long votes_;

  public SingScore singScore_;

  public boolean potentialRmb_;

  public List<UserHonorMedal> userHonorMedal_;

  public long shadowUid_;

  public boolean mysteriousSet_;

  public int karaokeSingPosition_;

  public LabelImageInfo selleNixLabel_;

  public boolean pseudoSinger_;

  public long micJoinTime_;

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoBriefUserOrBuilder {
    public RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;
    public boolean admin_;
    public int bitField0_;
    public int bitField1_;
    public RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;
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
     * Unset strings default to "", lists to the shared immutable empty list, and message fields to
     * null.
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

    private Builder() {
      maybeForceBuilderInitialization();
    }

    @Override
    public Builder clear() {
      // Any value other than the PatchProxyResult.class sentinel is a replacement result and is
      // returned as is, skipping the reset below. Most methods in this builder start with the same
      // check.
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      super.clear();
      userId_ = 0L;

      nickName_ = "";

      avatar_ = "";

      newbie_ = false;

      mvp_ = false;

      micOpen_ = false;

      singing_ = false;

      offline_ = false;

      singPosition_ = 0;

      roomOwner_ = false;

      followStatus_ = 0;

      admin_ = false;

      wealthLevel_ = 0;

      hideWealth_ = false;

      wealthLevelSmallIcon_ = "";

      skinUrl_ = "";

      guardMedalUrl_ = "";

      horseSkuId_ = 0L;

      greatRoomOwner_ = false;

      paidVip_ = false;

      enterSkinSkuId_ = 0L;

      // Repeated fields without a field builder get a fresh empty list and their ownership bit
      // (0x00200000) cleared. With a field builder, that builder is emptied but kept.
      if (boardInfoBuilder_ == null) {
        boardInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00200000);
      } else {
        boardInfoBuilder_.clear();
      }
      gender_ = 0;

      annualLabel_ = "";

      if (activityMedalBuilder_ == null) {
        activityMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x01000000);
      } else {
        activityMedalBuilder_.clear();
      }
      // Singular message fields drop both the value and any nested builder, so no nested builder
      // outlives the reset.
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = null;
      } else {
        lordeRioLabel_ = null;
        lordeRioLabelBuilder_ = null;
      }
      votes_ = 0L;

      if (singScoreBuilder_ == null) {
        singScore_ = null;
      } else {
        singScore_ = null;
        singScoreBuilder_ = null;
      }
      potentialRmb_ = false;

      if (userHonorMedalBuilder_ == null) {
        userHonorMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x20000000);
      } else {
        userHonorMedalBuilder_.clear();
      }
      shadowUid_ = 0L;

      mysteriousSet_ = false;

      karaokeSingPosition_ = 0;

      if (selleNixLabelBuilder_ == null) {
        selleNixLabel_ = null;
      } else {
        selleNixLabel_ = null;
        selleNixLabelBuilder_ = null;
      }
      pseudoSinger_ = false;

      micJoinTime_ = 0L;

      return this;
    }

    @Override
    public com.kwai.hisense.live.proto.common.ProtoBriefUser getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) o;
      }
      // Every builder of this type reports the same shared default message.
      return com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance();
    }

    @Override
    public com.kwai.hisense.live.proto.common.ProtoBriefUser build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) o;
      }
      // A patched buildPartial also supplies the result checked here.
      com.kwai.hisense.live.proto.common.ProtoBriefUser result = buildPartial();
      // buildPartial never checks initialization. Here a result whose isInitialized is false makes
      // build throw an UninitializedMessageException instead of returning it.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.kwai.hisense.live.proto.common.ProtoBriefUser buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) o;
      }
      // The fields are copied one by one after construction.
      com.kwai.hisense.live.proto.common.ProtoBriefUser result = new com.kwai.hisense.live.proto.common.ProtoBriefUser(this);
      result.userId_ = userId_;
      result.nickName_ = nickName_;
      result.avatar_ = avatar_;
      result.newbie_ = newbie_;
      result.mvp_ = mvp_;
      result.micOpen_ = micOpen_;
      result.singing_ = singing_;
      result.offline_ = offline_;
      result.singPosition_ = singPosition_;
      result.roomOwner_ = roomOwner_;
      result.followStatus_ = followStatus_;
      result.admin_ = admin_;
      result.wealthLevel_ = wealthLevel_;
      result.hideWealth_ = hideWealth_;
      result.wealthLevelSmallIcon_ = wealthLevelSmallIcon_;
      result.skinUrl_ = skinUrl_;
      result.guardMedalUrl_ = guardMedalUrl_;
      result.horseSkuId_ = horseSkuId_;
      result.greatRoomOwner_ = greatRoomOwner_;
      result.paidVip_ = paidVip_;
      result.enterSkinSkuId_ = enterSkinSkuId_;
      // With no nested builder the list goes to the message directly. Bit 0x00200000 set means
      // this builder holds its own mutable copy, so the list is wrapped read-only and the bit
      // cleared. From then on the message and the builder share one unmodifiable list, and the
      // builder no longer treats it as its own.
      if (boardInfoBuilder_ == null) {
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
          // Wrapping with unmodifiableList keeps the message from being changed through the list
          // it receives.
          boardInfo_ = Collections.unmodifiableList(boardInfo_);
          bitField0_ = (bitField0_ & ~0x00200000);
        }
        result.boardInfo_ = boardInfo_;
      } else {
        // In builder mode the list is built from the nested builders instead.
        result.boardInfo_ = boardInfoBuilder_.build();
      }
      result.gender_ = gender_;
      result.annualLabel_ = annualLabel_;
      if (activityMedalBuilder_ == null) {
        // Same ownership rule for activityMedal_, tracked by bit 0x01000000.
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
          activityMedal_ = Collections.unmodifiableList(activityMedal_);
          bitField0_ = (bitField0_ & ~0x01000000);
        }
        result.activityMedal_ = activityMedal_;
      } else {
        result.activityMedal_ = activityMedalBuilder_.build();
      }
      if (lordeRioLabelBuilder_ == null) {
        // With no nested builder the stored message, which may be null, is passed through.
        result.lordeRioLabel_ = lordeRioLabel_;
      } else {
        result.lordeRioLabel_ = lordeRioLabelBuilder_.build();
      }
      result.votes_ = votes_;
      if (singScoreBuilder_ == null) {
        result.singScore_ = singScore_;
      } else {
        result.singScore_ = singScoreBuilder_.build();
      }
      result.potentialRmb_ = potentialRmb_;
      if (userHonorMedalBuilder_ == null) {
        // Same ownership rule for userHonorMedal_, tracked by bit 0x20000000.
        if (((bitField0_ & 0x20000000) == 0x20000000)) {
          userHonorMedal_ = Collections.unmodifiableList(userHonorMedal_);
          bitField0_ = (bitField0_ & ~0x20000000);
        }
        result.userHonorMedal_ = userHonorMedal_;
      } else {
        result.userHonorMedal_ = userHonorMedalBuilder_.build();
      }
      result.shadowUid_ = shadowUid_;
      result.mysteriousSet_ = mysteriousSet_;
      result.karaokeSingPosition_ = karaokeSingPosition_;
      if (selleNixLabelBuilder_ == null) {
        result.selleNixLabel_ = selleNixLabel_;
      } else {
        result.selleNixLabel_ = selleNixLabelBuilder_.build();
      }
      result.pseudoSinger_ = pseudoSinger_;
      result.micJoinTime_ = micJoinTime_;
      // The built message keeps no presence bits. Both words are zeroed whatever the builder held.
      result.bitField0_ = 0;
      result.bitField1_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Reflective edits go through the superclass, which maps the descriptor onto the typed
      // setters.
      return (Builder) super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The proxy is consulted only when PatchProxy.isSupport reports support for Builder. The int
      // index is boxed into the call.
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.addRepeatedField(field, value);
    }

    public Builder setUserId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
          if (o != PatchProxyResult.class) {
            return (Builder) o;
          }
      }

      userId_ = value;
      // onChanged lets any parent builder know this one has changed.
      onChanged();
      return this;
    }
    public Builder setVotes(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "74");
          if (o != PatchProxyResult.class) {
            return (Builder) o;
          }
      }

      votes_ = value;
      onChanged();
      return this;
    }
    /**
     * This setter has no PatchProxy hook, so its body always runs.
     */
    @Deprecated
    public Builder setWealthLevel(int value) {


      wealthLevel_ = value;
      onChanged();
      return this;
    }
    public Builder setWealthLevelSmallIcon(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Null is rejected with a NullPointerException. Use clear to get back the empty-string
      // default.
      if (value == null) { throw new NullPointerException(); }

      wealthLevelSmallIcon_ = value;
      onChanged();
      return this;
    }
    public Builder setWealthLevelSmallIconBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8, or checkByteStringIsUtf8 throws IllegalArgumentException.
      // After this the field holds a ByteString instead of a String, which is why it is typed
      // Object.
      checkByteStringIsUtf8(value);

      wealthLevelSmallIcon_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public com.kwai.hisense.live.proto.common.ActivityMedal.Builder addActivityMedalBuilder(
        int index) {
      // Inserts a default ActivityMedal at index and returns its builder. The index must lie from
      // 0 to the current size. Fetching the field builder moves the list under a
      // RepeatedFieldBuilderV3. There is no PatchProxy hook here.
      return getActivityMedalFieldBuilder().addBuilder(
          index, com.kwai.hisense.live.proto.common.ActivityMedal.getDefaultInstance());
    }

    @Deprecated
    public com.kwai.hisense.live.proto.common.UserBoardInfo.Builder addBoardInfoBuilder(
        int index) {
      // Same as addActivityMedalBuilder, for boardInfo, and also without a PatchProxy hook.
      return getBoardInfoFieldBuilder().addBuilder(
          index, com.kwai.hisense.live.proto.common.UserBoardInfo.getDefaultInstance());
    }

    public Builder setLordeRioLabel(
        com.kwai.hisense.live.proto.common.LabelImageInfo.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "68");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // builderForValue is built at this point, so later edits to it do not reach this field.
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = builderForValue.build();
        // onChanged is needed only in this branch. In the other branch the nested builder reports
        // the change itself.
        onChanged();
      } else {
        lordeRioLabelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public com.kwai.hisense.live.proto.common.UserHonorMedal.Builder addUserHonorMedalBuilder(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "103");
          if (o != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.UserHonorMedal.Builder) o;
          }
      }

      // Same insertion rule as addActivityMedalBuilder, but behind a PatchProxy check.
      return getUserHonorMedalFieldBuilder().addBuilder(index,
          com.kwai.hisense.live.proto.common.UserHonorMedal.getDefaultInstance());
    }

    public Builder setSelleNixLabel(
        com.kwai.hisense.live.proto.common.LabelImageInfo.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "114");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Same snapshot rule as setLordeRioLabel: later edits to builderForValue are not seen.
      if (selleNixLabelBuilder_ == null) {
        selleNixLabel_ = builderForValue.build();
        onChanged();
      } else {
        selleNixLabelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "124");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Replaces the unknown fields using the proto3 handling of setUnknownFieldsProto3.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "125");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.mergeUnknownFields(unknownFields);
    }
  }
}
