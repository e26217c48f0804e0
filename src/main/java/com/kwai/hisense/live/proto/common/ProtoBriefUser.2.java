package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.List;

// Part of the ProtoBriefUser message class: the serialized size, the hash code,
// and several accessors for the user's fields and nested messages.
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {

    /**
     * Reported size of this message on the wire. A non-sentinel result from PatchProxy replaces
     * the whole computation. Otherwise the result is cached in memoizedSize on the first call, so
     * writes to the public fields after that are not reflected.
     */
    @Override
    public int getSerializedSize() {
        // Any result other than the PatchProxyResult.class sentinel means a patch handled the call
        // and its value is returned as is.
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "20");
        if (newInstance != PatchProxyResult.class) {
            return ((Number) newInstance).intValue();
        }

        // -1 marks "not yet computed"; any other value is returned without recomputing.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Fields still at their default (0, false, empty string, empty list, null message) are
        // skipped, so they add nothing to the size. For example, userId_ = 300 adds 1 tag byte + 2
        // varint bytes = 3.
        if (userId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, userId_);
        }
        // getNickNameBytes may replace a String in nickName_ with its UTF-8 ByteString, so this
        // size check can change the field's stored form.
        if (!getNickNameBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, nickName_);
        }
        if (!getAvatarBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, avatar_);
        }
        // A bool is one tag byte plus one value byte, so this adds 2. From field 16 up the tag
        // takes two bytes: paidVip_ at 22 adds 3.
        if (newbie_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, newbie_);
        }
        if (mvp_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(6, mvp_);
        }
        if (micOpen_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(7, micOpen_);
        }
        if (singing_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(8, singing_);
        }
        if (offline_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(9, offline_);
        }
        // computeInt32Size sign-extends negatives to a 10-byte varint, so singPosition_ = -1 adds
        // 11 bytes, against 2 for singPosition_ = 1.
        if (singPosition_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(10, singPosition_);
        }
        if (roomOwner_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(11, roomOwner_);
        }
        if (followStatus_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(12, followStatus_);
        }
        if (admin_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(13, admin_);
        }
        if (wealthLevel_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(14, wealthLevel_);
        }
        if (hideWealth_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(15, hideWealth_);
        }
        if (!getWealthLevelSmallIconBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(16, wealthLevelSmallIcon_);
        }
        if (!getSkinUrlBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, skinUrl_);
        }
        if (!getGuardMedalUrlBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(19, guardMedalUrl_);
        }
        if (horseSkuId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(20, horseSkuId_);
        }
        if (greatRoomOwner_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(21, greatRoomOwner_);
        }
        if (paidVip_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(22, paidVip_);
        }
        if (enterSkinSkuId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(29, enterSkinSkuId_);
        }
        // Each repeated element is counted separately, with its own tag and length prefix. An
        // empty list adds nothing.
        for (int i = 0; i < boardInfo_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(30, boardInfo_.get(i));
        }
        if (gender_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(31, gender_);
        }
        if (!getAnnualLabelBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(32, annualLabel_);
        }
        for (int i = 0; i < activityMedal_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(33, activityMedal_.get(i));
        }
        // A message field counts only when set. getLordeRioLabel is used because it never returns
        // null.
        if (lordeRioLabel_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(34, getLordeRioLabel());
        }
        if (votes_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(35, votes_);
        }
        if (singScore_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(36, getSingScore());
        }
        if (potentialRmb_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(37, potentialRmb_);
        }
        for (int i = 0; i < userHonorMedal_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(38, userHonorMedal_.get(i));
        }
        if (shadowUid_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(39, shadowUid_);
        }
        if (mysteriousSet_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(40, mysteriousSet_);
        }
        if (karaokeSingPosition_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(41, karaokeSingPosition_);
        }
        if (selleNixLabel_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(42, getSelleNixLabel());
        }
        if (pseudoSinger_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(43, pseudoSinger_);
        }
        if (micJoinTime_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(44, micJoinTime_);
        }
        // Unknown fields read from the wire are counted, so re-serializing keeps them.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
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
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "12");
        if (newInstance != PatchProxyResult.class) {
            return (SingScore) newInstance;
        }

        // Never returns null: an unset score yields the shared default instance. Use hasSingScore
        // to tell "unset" from "set to default".
        return singScore_ == null ? SingScore.getDefaultInstance() : singScore_;
    }

    @Override
    public SingScoreOrBuilder getSingScoreOrBuilder() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "13");
        if (newInstance != PatchProxyResult.class) {
            return (SingScoreOrBuilder) newInstance;
        }

        return getSingScore();
    }

    @Override
    public boolean getSinging() {
        return singing_;
    }

    @Override
    @Deprecated
    public String getSkinUrl() {
        // skinUrl_ holds either a String or a ByteString. The first String read decodes UTF-8 and
        // stores the String so later reads skip decoding.
        java.lang.Object ref = skinUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            skinUrl_ = s;
            return s;
        }
    }

    @Override
    @Deprecated
    public com.google.protobuf.ByteString
    getSkinUrlBytes() {
        // Mirror of getSkinUrl: a stored String is encoded once and replaced by the ByteString.
        // The field is volatile so the swapped value is visible across threads.
        java.lang.Object ref = skinUrl_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            skinUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public UserHonorMedal getUserHonorMedal(int i) {
        // The patch lookup runs only when PatchProxy reports support for this class. Otherwise the
        // list element is returned directly.
        if (PatchProxy.isSupport(ProtoBriefUser.class)) {
            Object newInstance = PatchProxy.applyOneRefs(i, this, ProtoBriefUser.class, "15");
            if (newInstance != PatchProxyResult.class) {
                return (UserHonorMedal) newInstance;
            }
        }
        // An index outside 0..getUserHonorMedalCount()-1 throws from List.get.
        return userHonorMedal_.get(i);
    }

    @Override
    public int getUserHonorMedalCount() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "14");
        if (newInstance != PatchProxyResult.class) {
            return ((Number) newInstance).intValue();
        }
        return userHonorMedal_.size();
    }

    @Override
    public List<UserHonorMedal> getUserHonorMedalList() {
        // Returns the field itself, so callers see the same list this message serializes and
        // hashes.
        return userHonorMedal_;
    }

    @Override
    public UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(int i) {
        if (PatchProxy.isSupport(ProtoBriefUser.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(i, this, ProtoBriefUser.class, "16");
            if (applyOneRefs != PatchProxyResult.class) {
                return (UserHonorMedalOrBuilder) applyOneRefs;
            }
        }
        return userHonorMedal_.get(i);
    }

    @Override
    public java.util.List<? extends UserHonorMedalOrBuilder>
    getUserHonorMedalOrBuilderList() {
        return userHonorMedal_;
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
    @Deprecated
    public int getWealthLevel() {
        return wealthLevel_;
    }

    @Override
    public String getWealthLevelSmallIcon() {
        // Same lazy String/ByteString swap as getSkinUrl, preceded by a patch hook.
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "6");
        if (newInstance != PatchProxyResult.class) {
            return (String) newInstance;
        }

        Object ref = wealthLevelSmallIcon_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            wealthLevelSmallIcon_ = s;
            return s;
        }
    }

    @Override
    public ByteString getWealthLevelSmallIconBytes() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "7");
        if (newInstance != PatchProxyResult.class) {
            return (ByteString) newInstance;
        }

        Object ref = wealthLevelSmallIcon_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            wealthLevelSmallIcon_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasSelleNixLabel() {
        return selleNixLabel_ != null;
    }

    @Override
    public boolean hasLordeRioLabel() {
        return lordeRioLabel_ != null;
    }

    @Override
    public boolean hasSingScore() {
        return singScore_ != null;
    }

    /**
     * Hash built from the descriptor and every field. Each value is mixed with its field number
     * first, so equal values in different fields give different hashes.
     */
    @Override
    public int hashCode() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "22");
        if (newInstance != PatchProxyResult.class) {
            return ((Number) newInstance).intValue();
        }

        // 0 means "not computed". A computed hash of 0 is therefore recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Scalars and strings are always mixed in, even at their default. Repeated and message
        // fields below are mixed in only when non-empty or set.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getNickName().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getAvatar().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashBoolean(
                getNewbie());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashBoolean(
                getMvp());
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashBoolean(
                getMicOpen());
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Internal.hashBoolean(
                getSinging());
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Internal.hashBoolean(
                getOffline());
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getSingPosition();
        hash = (37 * hash) + 11;
        hash = (53 * hash) + Internal.hashBoolean(
                getRoomOwner());
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getFollowStatus();
        hash = (37 * hash) + 13;
        hash = (53 * hash) + Internal.hashBoolean(
                getAdmin());
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getWealthLevel();
        hash = (37 * hash) + 15;
        hash = (53 * hash) + Internal.hashBoolean(
                getHideWealth());
        hash = (37 * hash) + 16;
        hash = (53 * hash) + getWealthLevelSmallIcon().hashCode();
        hash = (37 * hash) + 18;
        hash = (53 * hash) + getSkinUrl().hashCode();
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getGuardMedalUrl().hashCode();
        hash = (37 * hash) + 20;
        hash = (53 * hash) + Internal.hashLong(
                getHorseSkuId());
        hash = (37 * hash) + 21;
        hash = (53 * hash) + Internal.hashBoolean(
                getGreatRoomOwner());
        hash = (37 * hash) + 22;
        hash = (53 * hash) + Internal.hashBoolean(
                getPaidVip());
        hash = (37 * hash) + 29;
        hash = (53 * hash) + Internal.hashLong(
                getEnterSkinSkuId());
        // Skipping an empty list keeps an unset repeated field from changing the hash.
        if (getBoardInfoCount() > 0) {
            hash = (37 * hash) + 30;
            hash = (53 * hash) + getBoardInfoList().hashCode();
        }
        hash = (37 * hash) + 31;
        hash = (53 * hash) + getGender();
        hash = (37 * hash) + 32;
        hash = (53 * hash) + getAnnualLabel().hashCode();
        if (getActivityMedalCount() > 0) {
            hash = (37 * hash) + 33;
            hash = (53 * hash) + getActivityMedalList().hashCode();
        }
        if (hasLordeRioLabel()) {
            hash = (37 * hash) + 34;
            hash = (53 * hash) + getLordeRioLabel().hashCode();
        }
        hash = (37 * hash) + 35;
        hash = (53 * hash) + Internal.hashLong(
                getVotes());
        if (hasSingScore()) {
            hash = (37 * hash) + 36;
            hash = (53 * hash) + getSingScore().hashCode();
        }
        hash = (37 * hash) + 37;
        hash = (53 * hash) + Internal.hashBoolean(
                getPotentialRmb());
        if (getUserHonorMedalCount() > 0) {
            hash = (37 * hash) + 38;
            hash = (53 * hash) + getUserHonorMedalList().hashCode();
        }
        hash = (37 * hash) + 39;
        hash = (53 * hash) + Internal.hashLong(
                getShadowUid());
        hash = (37 * hash) + 40;
        hash = (53 * hash) + Internal.hashBoolean(
                getMysteriousSet());
        hash = (37 * hash) + 41;
        hash = (53 * hash) + getKaraokeSingPosition();
        if (hasSelleNixLabel()) {
            hash = (37 * hash) + 42;
            hash = (53 * hash) + getSelleNixLabel().hashCode();
        }
        hash = (37 * hash) + 43;
        hash = (53 * hash) + Internal.hashBoolean(
                getPseudoSinger());
        hash = (37 * hash) + 44;
        hash = (53 * hash) + Internal.hashLong(
                getMicJoinTime());
        // Unknown fields take part, so two messages differing only in unknown data hash
        // differently.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "1");
        if (newInstance != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) newInstance;
        }

        // ensureFieldAccessorsInitialized binds the reflection accessors for this class and its
        // Builder.
        return HisenseCommonProto.protoBriefUserFieldAccessorTable
                .ensureFieldAccessorsInitialized(ProtoBriefUser.class, ProtoBriefUser.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // -1 means unchecked, 1 initialized, 0 not initialized. Nothing shown here ever stores 0,
        // so after the first call this always returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    public long userId_;

    /**
     * Holds a String or a ByteString; the accessors convert between them on demand.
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

    /**
     * -1 until isInitialized runs for the first time.
     */
    public byte memoizedIsInitialized = -1;

}
