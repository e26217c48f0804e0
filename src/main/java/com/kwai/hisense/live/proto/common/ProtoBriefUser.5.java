package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable user summary message. Strings are stored as Object so that either the decoded String
 * or the raw ByteString can be cached, and each repeated field is a List replaced wholesale when a
 * message is built.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {

    public int bitField0_;
    public volatile Object avatar_;
    public boolean mvp_;
    public boolean micOpen_;
    public int followStatus_;
    public boolean admin_;
    public int wealthLevel_;
    public boolean hideWealth_;
    public volatile Object wealthLevelSmallIcon_;
    public volatile Object guardMedalUrl_;
    public long horseSkuId_;
    public boolean greatRoomOwner_;
    public long enterSkinSkuId_;
    public List<UserBoardInfo> boardInfo_;
    public int gender_;
    public volatile Object annualLabel_;
    public List<ActivityMedal> activityMedal_;
    public long votes_;
    public List<UserHonorMedal> userHonorMedal_;
    public boolean mysteriousSet_;
    public int karaokeSingPosition_;
    public long micJoinTime_;
    public LabelImageInfo selleNixLabel_;
    public LabelImageInfo lordeRioLabel_;

    /**
     * Mutable builder. Each repeated or nested field lives either in a plain field or in a lazily
     * created field builder, never both. bitField0_ records which repeated lists are private
     * copies.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<ProtoBriefUser.Builder> implements ProtoBriefUserOrBuilder {

        public RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;
        public boolean admin_;
        public int bitField0_;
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
        public long votes_;
        public int wealthLevel_;

        public Object avatar_ = "";

        public Object wealthLevelSmallIcon_ = "";

        public Object guardMedalUrl_ = "";

        public List<UserBoardInfo> boardInfo_ = Collections.emptyList();
        public Object annualLabel_ = "";

        public List<ActivityMedal> activityMedal_ = Collections.emptyList();


        public LabelImageInfo lordeRioLabel_ = null;

        public List<UserHonorMedal> userHonorMedal_ = Collections.emptyList();

        public LabelImageInfo selleNixLabel_ = null;

        public Builder clearVotes() {
            // Robust hot-patch hook: a patched implementation, if present, supplies the result
            Object result = PatchProxy.apply(null, this, Builder.class, "75");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }
            // Zero is the proto3 default for int64, so a cleared value and an unset one look the
            // same.
            votes_ = 0L;
            // Notifies the parent builder, if any, that this nested message changed.
            onChanged();
            return this;
        }

        @Deprecated
        public Builder clearWealthLevel() {
            // This deprecated clear has no PatchProxy hook, so a hot patch cannot replace it.
            wealthLevel_ = 0;
            onChanged();
            return this;
        }

        public Builder clearWealthLevelSmallIcon() {
            Object result = PatchProxy.apply(null, this, Builder.class, "47");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }

            // Resets to the default instance's value rather than a literal, so clearing always
            // matches what an unset message reports.
            wealthLevelSmallIcon_ = getDefaultInstance().getWealthLevelSmallIcon();
            onChanged();
            return this;
        }

        public final void ensureActivityMedalIsMutable() {
            // A patched implementation may take over entirely, and then the copy below is skipped.
            if (PatchProxy.applyVoid(null, this, Builder.class, "64")) {
                return;
            }
            // The bit is set only once this builder holds its own ArrayList copy. Until then the
            // list may be the shared immutable empty default or one taken from another message, so
            // adding to it directly would throw or change data this builder does not own. Bit
            // 0x01000000 is 1 << 24.
            if (!((bitField0_ & 0x01000000) == 0x01000000)) {
                activityMedal_ = new ArrayList<ActivityMedal>(activityMedal_);
                bitField0_ |= 0x01000000;
            }
        }

        public final void ensureBoardInfoIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "60")) {
                return;
            }
            // Same copy-on-first-write rule as the medal list. Bit 0x00200000 is 1 << 21 and marks
            // boardInfo_ as privately owned.
            if (!((bitField0_ & 0x00200000) == 0x00200000)) {
                boardInfo_ = new ArrayList<UserBoardInfo>(boardInfo_);
                bitField0_ |= 0x00200000;
            }
        }

        public final void ensureUserHonorMedalIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "86")) {
                return;
            }
            // Bit 0x20000000 is 1 << 29 and marks userHonorMedal_ as a private copy. The first
            // call copies the list; later calls do nothing.
            if (!((bitField0_ & 0x20000000) == 0x20000000)) {
                userHonorMedal_ = new ArrayList<UserHonorMedal>(userHonorMedal_);
                bitField0_ |= 0x20000000;
            }
        }

        @Override
        @java.lang.Deprecated
        public int getActivityMedalCount() {
            if (activityMedalBuilder_ == null) {
                // Counts whichever store is active. The plain list is null once the field builder
                // exists, so this check must come first.
                return activityMedal_.size();
            } else {
                return activityMedalBuilder_.getCount();
            }
        }

        @Override
        @java.lang.Deprecated
        public String getAnnualLabel() {
            // The field holds either a String or a ByteString. Each form is converted on first
            // request and cached, so repeated reads do not decode again. The cast assumes no other
            // type is ever stored.
            Object ref = annualLabel_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                // Malformed UTF-8 bytes are replaced during decoding rather than raising an error.
                String s = bs.toStringUtf8();
                annualLabel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        @java.lang.Deprecated
        public ByteString getAnnualLabelBytes() {
            // Encodes once and caches the bytes in place of the String, so the next getAnnualLabel
            // call decodes again. Switching between the two getters costs one conversion each
            // time.
            Object ref = annualLabel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                annualLabel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getAvatar() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            // Same lazy String/ByteString caching as annualLabel_. The cache write is
            // unsynchronised, which is acceptable only because a builder is used from one thread.
            Object ref = avatar_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                avatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getAvatarBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }

            // Replaces the cached String with its UTF-8 bytes. For example, "é" becomes two bytes.
            Object ref = avatar_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                avatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        @java.lang.Deprecated
        public UserBoardInfo getBoardInfo(int index) {
            if (boardInfoBuilder_ == null) {
                // The list or the field builder throws if index is outside 0..count-1. This getter
                // does not check the range itself.
                return boardInfo_.get(index);
            } else {
                return boardInfoBuilder_.getMessage(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public int getBoardInfoCount() {
            if (boardInfoBuilder_ == null) {
                return boardInfo_.size();
            } else {
                return boardInfoBuilder_.getCount();
            }
        }

        @Override
        @java.lang.Deprecated
        public List<UserBoardInfo> getBoardInfoList() {
            if (boardInfoBuilder_ == null) {
                // Read-only view. Callers must use the builder's mutators, which first call
                // ensureBoardInfoIsMutable.
                return java.util.Collections.unmodifiableList(boardInfo_);
            } else {
                return boardInfoBuilder_.getMessageList();
            }
        }

        @Override
        @java.lang.Deprecated
        public UserBoardInfoOrBuilder getBoardInfoOrBuilder(
                int index) {
            if (boardInfoBuilder_ == null) {
                return boardInfo_.get(index);
            } else {
                return boardInfoBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public List<? extends UserBoardInfoOrBuilder>
        getBoardInfoOrBuilderList() {
            if (boardInfoBuilder_ != null) {
                return boardInfoBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(boardInfo_);
            }
        }

        public final RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>
        getBoardInfoFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>) result;
            }
            if (boardInfoBuilder_ == null) {
                // The mutability bit is passed on so the field builder knows whether it may modify
                // the list in place or must copy it first.
                boardInfoBuilder_ = new RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>(
                        boardInfo_,
                        ((bitField0_ & 0x00200000) == 0x00200000),
                        getParentForChildren(),
                        isClean());
                // The field builder now owns the elements. From here on boardInfo_ stays null, so
                // every read must check boardInfoBuilder_ first, as the getters above do.
                boardInfo_ = null;
            }
            return boardInfoBuilder_;
        }

        @java.lang.Deprecated
        public UserBoardInfo.Builder getBoardInfoBuilder(
                int index) {
            return getBoardInfoFieldBuilder().getBuilder(index);
        }

        @java.lang.Deprecated
        public List<UserBoardInfo.Builder>
        getBoardInfoBuilderList() {
            return getBoardInfoFieldBuilder().getBuilderList();
        }

        @Override
        public boolean getAdmin() {
            return admin_;
        }

        @Override
        @java.lang.Deprecated
        public ActivityMedal getActivityMedal(int index) {
            if (activityMedalBuilder_ == null) {
                return activityMedal_.get(index);
            } else {
                return activityMedalBuilder_.getMessage(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public List<ActivityMedal> getActivityMedalList() {
            if (activityMedalBuilder_ == null) {
                // Read-only view over whichever list the builder currently holds.
                return java.util.Collections.unmodifiableList(activityMedal_);
            } else {
                return activityMedalBuilder_.getMessageList();
            }
        }

        @Override
        @java.lang.Deprecated
        public ActivityMedalOrBuilder getActivityMedalOrBuilder(
                int index) {
            if (activityMedalBuilder_ == null) {
                return activityMedal_.get(index);
            } else {
                return activityMedalBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public List<? extends ActivityMedalOrBuilder>
        getActivityMedalOrBuilderList() {
            if (activityMedalBuilder_ != null) {
                return activityMedalBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(activityMedal_);
            }
        }

        public final RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>
        getActivityMedalFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>) result;
            }
            if (activityMedalBuilder_ == null) {
                // Hands the list and its owned/not-owned bit to the field builder.
                activityMedalBuilder_ = new RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>(
                        activityMedal_,
                        ((bitField0_ & 0x01000000) == 0x01000000),
                        getParentForChildren(),
                        isClean());
                // Ownership moves to activityMedalBuilder_. A null activityMedal_ means the
                // builder branch is the only valid source.
                activityMedal_ = null;
            }
            return activityMedalBuilder_;
        }

        @Override
        public LabelImageInfo getLordeRioLabel() {
            Object result = PatchProxy.apply(null, this, Builder.class, "66");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo) result;
            }
            if (lordeRioLabelBuilder_ == null) {
                // Never returns null. An unset label reads as LabelImageInfo's default instance,
                // so callers cannot tell unset from default this way.
                return lordeRioLabel_ == null ? LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
            } else {
                return lordeRioLabelBuilder_.getMessage();
            }
        }

        @java.lang.Deprecated
        public ActivityMedal.Builder getActivityMedalBuilder(
                int index) {
            return getActivityMedalFieldBuilder().getBuilder(index);
        }

        public LabelImageInfo.Builder getLordeRioLabelBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "71");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo.Builder) result;
            }

            // onChanged runs before the nested builder is handed out, because the caller may edit
            // it and those edits must mark this builder as changed.
            onChanged();
            return getLordeRioLabelFieldBuilder().getBuilder();
        }

        @Override
        public LabelImageInfoOrBuilder getLordeRioLabelOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "72");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfoOrBuilder) result;
            }

            if (lordeRioLabelBuilder_ != null) {
                return lordeRioLabelBuilder_.getMessageOrBuilder();
            } else {
                // Returns the stored message itself when no field builder exists yet.
                return lordeRioLabel_ == null ?
                        LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
            }
        }

        public final SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
        getLordeRioLabelFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "73");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>) result;
            }
            if (lordeRioLabelBuilder_ == null) {
                // Seeds the builder with the current value, or with the default instance when none
                // was set, so it never starts from null.
                lordeRioLabelBuilder_ = new SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                        getLordeRioLabel(),
                        getParentForChildren(),
                        isClean());
                // Once the field builder exists, lordeRioLabel_ is no longer read. Keeping both
                // would let them drift apart.
                lordeRioLabel_ = null;
            }
            return lordeRioLabelBuilder_;
        }

        @java.lang.Deprecated
        public List<ActivityMedal.Builder>
        getActivityMedalBuilderList() {
            return getActivityMedalFieldBuilder().getBuilderList();
        }

        public LabelImageInfo.Builder getSelleNixLabelBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "117");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo.Builder) result;
            }

            // Marks this builder as changed up front, since edits to the returned nested builder
            // reach this message through the field builder.
            onChanged();
            return getSelleNixLabelFieldBuilder().getBuilder();
        }

        @Override
        public LabelImageInfoOrBuilder getSelleNixLabelOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "118");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfoOrBuilder) result;
            }

            if (selleNixLabelBuilder_ != null) {
                return selleNixLabelBuilder_.getMessageOrBuilder();
            } else {
                return selleNixLabel_ == null ?
                        LabelImageInfo.getDefaultInstance() : selleNixLabel_;
            }
        }

        public final SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
        getSelleNixLabelFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "119");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>) result;
            }
            if (selleNixLabelBuilder_ == null) {
                selleNixLabelBuilder_ = new SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                        getSelleNixLabel(),
                        getParentForChildren(),
                        isClean());
                // As with the fan club label, the field builder becomes the only holder of the
                // value.
                selleNixLabel_ = null;
            }
            return selleNixLabelBuilder_;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // The descriptor comes from the generated file class, so reflection over this builder
            // sees the ProtoBriefUser schema.
            return HisenseCommonProto.internal_static_ProtoBriefUser_descriptor;
        }

        @Override
        public long getEnterSkinSkuId() {
            return enterSkinSkuId_;
        }

        @Override
        public LabelImageInfo getSelleNixLabel() {
            Object result = PatchProxy.apply(null, this, Builder.class, "112");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo) result;
            }

            if (selleNixLabelBuilder_ == null) {
                // An unset label yields the default instance, never null.
                return selleNixLabel_ == null ? LabelImageInfo.getDefaultInstance() : selleNixLabel_;
            } else {
                return selleNixLabelBuilder_.getMessage();
            }
        }

        @Override
        public int getGender() {
            return gender_;
        }

        @Override
        public int getFollowStatus() {
            return followStatus_;
        }

        @Override
        public boolean getGreatRoomOwner() {
            return greatRoomOwner_;
        }

        @Override
        public String getGuardMedalUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "49");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            // Same lazy conversion as the other string fields. The stored form flips to String
            // here.
            Object ref = guardMedalUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                guardMedalUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getGuardMedalUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "50");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }

            // The stored form flips to ByteString here.
            Object ref = guardMedalUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                guardMedalUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        @java.lang.Deprecated
        public boolean getMvp() {
            return mvp_;
        }

        @Override
        public int getKaraokeSingPosition() {
            return karaokeSingPosition_;
        }

        @Override
        public long getMicJoinTime() {
            return micJoinTime_;
        }

        @Override
        public boolean getMicOpen() {
            return micOpen_;
        }

        @Override
        @java.lang.Deprecated
        public boolean getHideWealth() {
            return hideWealth_;
        }

        @Override
        public long getHorseSkuId() {
            return horseSkuId_;
        }

        @Override
        public boolean getMysteriousSet() {
            return mysteriousSet_;
        }
    }
}
