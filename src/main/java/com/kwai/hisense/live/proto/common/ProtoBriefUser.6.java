package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;

/**
 * Immutable protobuf message for a user summary. Each string field holds either a String or a
 * ByteString and is converted on first read. Each nested-message field is null when unset.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {
    public int bitField0_;
    public long userId_;
    /**
     * Volatile, so a converted String or ByteString cached by one thread is seen whole by others.
     * Both forms encode the same text.
     */
    public volatile Object nickName_;
    public boolean newbie_;
    public boolean singing_;
    public boolean offline_;
    public int singPosition_;
    public boolean roomOwner_;
    public int wealthLevel_;
    public volatile Object wealthLevelSmallIcon_;
    public volatile Object skinUrl_;
    public boolean paidVip_;
    public List<UserBoardInfo> boardInfo_;
    public List<ActivityMedal> activityMedal_;
    public long votes_;
    public boolean potentialRmb_;
    public List<UserHonorMedal> userHonorMedal_;
    public long shadowUid_;
    public boolean pseudoSinger_;
    public LabelImageInfo lordeRioLabel_;
    public SingScore singScore_;
    public LabelImageInfo selleNixLabel_;

    /**
     * Mutable builder for ProtoBriefUser. For each repeated or nested-message field, at most one
     * of the plain field and its field builder is live. Once the field builder exists, the plain
     * field is set to null and every access goes through the builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoBriefUserOrBuilder {
        /**
         * Bit 0x20000000 means userHonorMedal_ is a private mutable list owned by this builder
         * rather than a shared or empty one.
         */
        public int bitField0_;

        public RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;
        public boolean newbie_;
        public boolean singing_;
        public boolean offline_;
        public int singPosition_;
        public boolean roomOwner_;
        public RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;
        public boolean paidVip_;
        public boolean potentialRmb_;
        public RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_;
        public long shadowUid_;
        public boolean pseudoSinger_;
        public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> lordeRioLabelBuilder_;
        public SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder> singScoreBuilder_;
        public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> selleNixLabelBuilder_;

        public long userId_;
        /**
         * Starts as the empty String, so the getters never see null before a value is set.
         */
        public Object nickName_ = "";
        public int wealthLevel_;
        public Object wealthLevelSmallIcon_ = "";
        public Object skinUrl_ = "";
        /**
         * Collections.emptyList() is immutable. Any add, set or remove must first replace it with
         * an owned ArrayList via the ensure...IsMutable step.
         */
        public List<UserBoardInfo> boardInfo_ = Collections.emptyList();
        public List<ActivityMedal> activityMedal_ = Collections.emptyList();
        public long votes_;
        public List<UserHonorMedal> userHonorMedal_ = Collections.emptyList();
        public LabelImageInfo lordeRioLabel_ = null;
        public SingScore singScore_ = null;
        public LabelImageInfo selleNixLabel_ = null;


        @Override
        public boolean getNewbie() {
            return newbie_;
        }


        @Override
        public java.lang.String getNickName() {
            // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
            // value is returned and the body below is skipped. The same pattern guards the other
            // methods here.
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "18");
            if (patched != PatchProxyResult.class) {
                return (java.lang.String) patched;
            }
            // A ByteString is decoded as UTF-8 once and cached back as a String. Later calls then
            // return the same String without decoding again.
            Object ref = nickName_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                nickName_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        @Override
        public com.google.protobuf.ByteString
                getNickNameBytes() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) patched;
            }
            // This is the reverse of getNickName: a String is encoded to UTF-8 once and the
            // ByteString is cached in its place.
            Object ref = nickName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                nickName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean getOffline() {
            return offline_;
        }

        @Override
        @java.lang.Deprecated public boolean getPaidVip() {
            return paidVip_;
        }



        @Override
        public boolean getPotentialRmb() {
            return potentialRmb_;
        }


        @Override
        public boolean getPseudoSinger() {
            return pseudoSinger_;
        }


        @Override
        public boolean getRoomOwner() {
            return roomOwner_;
        }

        @Override
        public long getShadowUid() {
            return shadowUid_;
        }

        @Override
        public int getSingPosition() {
            return singPosition_;
        }

        @Override
        public SingScore getSingScore() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "76");
            if (patched != PatchProxyResult.class) {
                return (SingScore) patched;
            }
            // Never returns null. An unset score reads as SingScore.getDefaultInstance(), so use
            // hasSingScore() to tell unset from default.
            if (singScoreBuilder_ == null) {
                return singScore_ == null ? SingScore.getDefaultInstance() : singScore_;
            } else {
                return singScoreBuilder_.getMessage();
            }
        }


        public SingScore.Builder getSingScoreBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "81");
            if (patched != PatchProxyResult.class) {
                return (SingScore.Builder) patched;
            }

            // Creating the field builder here makes hasSingScore() true even if no value is ever
            // written.
            onChanged();
            return getSingScoreFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder>
                getSingScoreFieldBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "83");
            if (patched != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder>) patched;
            }
            // The builder is seeded with the current value, or the default instance if none.
            // singScore_ is then cleared so the builder is the only holder of the field.
            if (singScoreBuilder_ == null) {
                singScoreBuilder_ = new SingleFieldBuilderV3<>(
                        getSingScore(),
                        getParentForChildren(),
                        isClean());
                singScore_ = null;

            }
            return singScoreBuilder_;
        }


        @Override
        public SingScoreOrBuilder getSingScoreOrBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "82");
            if (patched != PatchProxyResult.class) {
                return (SingScoreOrBuilder) patched;
            }
            if (singScoreBuilder_ != null) {
                return singScoreBuilder_.getMessageOrBuilder();
            } else {
                return singScore_ == null ?
                        SingScore.getDefaultInstance() : singScore_;
            }
        }

        @Override
        public boolean getSinging() {
            return singing_;
        }

        @Override
        @java.lang.Deprecated public java.lang.String getSkinUrl() {
            Object ref = skinUrl_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                skinUrl_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        @Override
        @java.lang.Deprecated public com.google.protobuf.ByteString getSkinUrlBytes() {
            Object ref = skinUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                skinUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public UserHonorMedal getUserHonorMedal(int index) {
            // The patch lookup for index-taking methods runs only when isSupport reports true for
            // this class.
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "89");
                if (patched != PatchProxyResult.class) {
                    return (UserHonorMedal) patched;
                }
            }
            // List.get throws IndexOutOfBoundsException for an index outside 0..count-1, and the
            // field builder does the same.
            if (userHonorMedalBuilder_ == null) {
                return userHonorMedal_.get(index);
            } else {
                return userHonorMedalBuilder_.getMessage(index);
            }
        }


        public UserHonorMedal.Builder getUserHonorMedalBuilder(
                int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "99");
                if (patched != PatchProxyResult.class) {
                    return (UserHonorMedal.Builder) patched;
                }
            }
            return getUserHonorMedalFieldBuilder().getBuilder(index);
        }

        public List<UserHonorMedal.Builder>
                getUserHonorMedalBuilderList() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "104");
            if (patched != PatchProxyResult.class) {
                return (List<UserHonorMedal.Builder>) patched;
            }
            return getUserHonorMedalFieldBuilder().getBuilderList();
        }

        @Override
        public int getUserHonorMedalCount() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "88");
            if (patched != PatchProxyResult.class) {
                // Numeric results from PatchProxy come back boxed and are unboxed through Number.
                return ((Number) patched).intValue();
            }
            if (userHonorMedalBuilder_ == null) {
                return userHonorMedal_.size();
            } else {
                return userHonorMedalBuilder_.getCount();
            }
        }

        @Override
        public List<UserHonorMedal> getUserHonorMedalList() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "87");
            if (patched != PatchProxyResult.class) {
                return (List<UserHonorMedal>) patched;
            }
            // Callers get a read-only view and cannot modify the builder's list through it.
            if (userHonorMedalBuilder_ == null) {
                return Collections.unmodifiableList(userHonorMedal_);
            } else {
                return userHonorMedalBuilder_.getMessageList();
            }
        }

        public final RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>
                getUserHonorMedalFieldBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "105");
            if (patched != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>) patched;
            }
            if (userHonorMedalBuilder_ == null) {
                // The second argument tells the field builder whether it already owns the list. If
                // not, for example when it is still Collections.emptyList(), the builder copies it
                // before the first write.
                userHonorMedalBuilder_ = new RepeatedFieldBuilderV3<>(
                        userHonorMedal_,
                        ((bitField0_ & 0x20000000) == 0x20000000),
                        getParentForChildren(),
                        isClean());
                // Cleared so no path reads or writes the old list after ownership passes to the
                // field builder.
                userHonorMedal_ = null;
            }
            return userHonorMedalBuilder_;
        }

        @Override
        public UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(
                int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "100");
                if (patched != PatchProxyResult.class) {
                    return (UserHonorMedalOrBuilder) patched;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                return userHonorMedal_.get(index);
            } else {
                return userHonorMedalBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends UserHonorMedalOrBuilder>
        getUserHonorMedalOrBuilderList() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "101");
            if (patched != PatchProxyResult.class) {
                return (List<? extends UserHonorMedalOrBuilder>) patched;
            }
            // Items come from the field builder if present, otherwise from the plain list. Either
            // way the result is read-only.
            if (userHonorMedalBuilder_ != null) {
                return userHonorMedalBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(userHonorMedal_);
            }
        }

        @Override
        public long getUserId() {
            return userId_;
        }

        @Override
        public long getVotes() {
            return votes_;
        }

        @Override
        @java.lang.Deprecated public int getWealthLevel() {
            return wealthLevel_;
        }

        @Override
        public java.lang.String getWealthLevelSmallIcon() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "44");
            if (patched != PatchProxyResult.class) {
                return (java.lang.String) patched;
            }
            Object ref = wealthLevelSmallIcon_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                wealthLevelSmallIcon_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        @Override
        public com.google.protobuf.ByteString getWealthLevelSmallIconBytes() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "45");
            if (patched != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) patched;
            }
            Object ref = wealthLevelSmallIcon_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                wealthLevelSmallIcon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }


        @Override
        public boolean hasSelleNixLabel() {
            // True once a field builder exists, even if the label held is still the default
            // instance.
            return selleNixLabelBuilder_ != null || selleNixLabel_ != null;
        }


        @Override
        public boolean hasLordeRioLabel() {
            return lordeRioLabelBuilder_ != null || lordeRioLabel_ != null;
        }


        @Override
        public boolean hasSingScore() {
            return singScoreBuilder_ != null || singScore_ != null;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            // The reflection accessor table is set up on first use for this message and builder
            // pair, then reused.
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "1");
            if (patched != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) patched;
            }
            return HisenseCommonProto.protoBriefUserFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoBriefUser.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoBriefUser.Builder.class, "2")) {
                return;
            }
            // When protobuf's alwaysUseFieldBuilders flag is on, the three repeated fields use
            // field builders from the start. Nested-message fields are still created on demand.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getBoardInfoFieldBuilder();
                getActivityMedalFieldBuilder();
                getUserHonorMedalFieldBuilder();
            }
        }

        /**
         * With no current label, value is stored by reference as-is. With a current label, the two
         * are merged field by field into a new instance. buildPartial skips the initialization
         * check, so a partial result is kept.
         */
        public Builder mergeSelleNixLabel(LabelImageInfo value) {
            Object patched = PatchProxy.applyOneRefs(value, this, ProtoBriefUser.Builder.class, "115");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (selleNixLabelBuilder_ == null) {
                if (selleNixLabel_ != null) {
                    selleNixLabel_ =
                            LabelImageInfo.newBuilder(selleNixLabel_).mergeFrom(value).buildPartial();
                } else {
                    selleNixLabel_ = value;
                }
                // Only the plain-field path notifies here, because the field builder's own
                // mergeFrom reports the change to this builder.
                onChanged();
            } else {
                selleNixLabelBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Merges the same way as mergeSelleNixLabel, applied to lordeRioLabel_.
         */
        public Builder mergeLordeRioLabel(LabelImageInfo value) {
            Object patched = PatchProxy.applyOneRefs(value, this, ProtoBriefUser.Builder.class, "69");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (lordeRioLabelBuilder_ == null) {
                if (lordeRioLabel_ != null) {
                    lordeRioLabel_ =
                            LabelImageInfo.newBuilder(lordeRioLabel_).mergeFrom(value).buildPartial();
                } else {
                    lordeRioLabel_ = value;
                }
                onChanged();
            } else {
                lordeRioLabelBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Merges the same way as mergeSelleNixLabel, applied to singScore_. With no current
         * score, value is stored by reference.
         */
        public Builder mergeSingScore(SingScore value) {
            Object patched = PatchProxy.applyOneRefs(value, this, ProtoBriefUser.Builder.class, "79");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (singScoreBuilder_ == null) {
                if (singScore_ != null) {
                    singScore_ =
                            SingScore.newBuilder(singScore_).mergeFrom(value).buildPartial();
                } else {
                    singScore_ = value;
                }
                onChanged();
            } else {
                singScoreBuilder_.mergeFrom(value);
            }

            return this;
        }

        @java.lang.Deprecated public Builder removeActivityMedal(int index) {
            if (activityMedalBuilder_ == null) {
                // Without this step, remove on the initial Collections.emptyList() would throw
                // UnsupportedOperationException.
                ensureActivityMedalIsMutable();
                activityMedal_.remove(index);
                onChanged();
            } else {
                activityMedalBuilder_.remove(index);
            }
            return this;
        }

        @java.lang.Deprecated public Builder removeBoardInfo(int index) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.remove(index);
                onChanged();
            } else {
                boardInfoBuilder_.remove(index);
            }
            return this;
        }

        public Builder removeUserHonorMedal(int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "98");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                // Takes ownership of a mutable list before removing. An index outside 0..count-1
                // throws IndexOutOfBoundsException.
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.remove(index);
                onChanged();
            } else {
                userHonorMedalBuilder_.remove(index);
            }
            return this;
        }

        @java.lang.Deprecated public Builder setActivityMedal(
                int index, ActivityMedal value) {
            if (activityMedalBuilder_ == null) {
                // On the plain-list path, a null element is rejected here with
                // NullPointerException before the list is made mutable or changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                // The list must be owned and mutable before set, because it may still be the
                // shared empty list or one handed over from elsewhere.
                ensureActivityMedalIsMutable();
                activityMedal_.set(index, value);
                onChanged();
            } else {
                activityMedalBuilder_.setMessage(index, value);
            }
            return this;
        }

    }

}
