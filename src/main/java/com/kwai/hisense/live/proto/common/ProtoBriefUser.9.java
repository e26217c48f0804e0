package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Message for a user's brief profile. The repeated fields are plain lists that a builder may hand
 * over without copying them.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {

    public int bitField0_;

    public volatile Object nickName_;
    public volatile Object avatar_;
    public volatile Object wealthLevelSmallIcon_;
    public volatile Object skinUrl_;
    public volatile Object guardMedalUrl_;
    public List<UserBoardInfo> boardInfo_;
    public volatile Object annualLabel_;
    public List<ActivityMedal> activityMedal_;
    public List<UserHonorMedal> userHonorMedal_;

    public SingScore singScore_;

    /**
     * Each repeated or message field lives in one of two places: the plain field while its
     * matching ...Builder_ is null, and the field builder otherwise. Every mutator checks which
     * one is in use and writes only there.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProtoBriefUserOrBuilder {

        public Object nickName_ = "";

        public Object avatar_ = "";

        public Object wealthLevelSmallIcon_ = "";

        public Object skinUrl_ = "";

        public Object guardMedalUrl_ = "";

        public List<UserBoardInfo> boardInfo_ = Collections.emptyList();
        public RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;

        public Object annualLabel_ = "";

        public List<ActivityMedal> activityMedal_ = Collections.emptyList();
        public RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;

        public SingScore singScore_ = null;
        public SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder> singScoreBuilder_;

        public List<UserHonorMedal> userHonorMedal_ = Collections.emptyList();
        public RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_;

        public int bitField0_;

        public Builder setSingScore(SingScore.Builder builderForValue) {
            // Robust hot-patch hook: a patched result replaces the method body
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "78");
            // Any return other than the sentinel PatchProxyResult.class comes from a patch and is
            // returned instead of running the body.
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The built value goes through the field builder when one exists, so views obtained
            // from it stay current. build() takes a snapshot, so later edits to builderForValue do
            // not reach this message.
            if (singScoreBuilder_ == null) {
                singScore_ = builderForValue.build();
                onChanged();
            } else {
                singScoreBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        @Deprecated
        public Builder addActivityMedal(int index, ActivityMedal value) {
            if (activityMedalBuilder_ == null) {
                // Null is rejected only on this path. A null element would otherwise sit in the
                // list until serialization.
                Objects.requireNonNull(value);
                // The list may be shared or immutable, for example emptyList or a list adopted in
                // mergeFrom. It must be made mutable before add.
                ensureActivityMedalIsMutable();
                // index must be in 0..size, or List.add throws IndexOutOfBoundsException.
                activityMedal_.add(index, value);
                onChanged();
            } else {
                activityMedalBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Deprecated
        public Builder addBoardInfo(int index, UserBoardInfo value) {
            if (boardInfoBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureBoardInfoIsMutable();
                boardInfo_.add(index, value);
                onChanged();
            } else {
                boardInfoBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addUserHonorMedal(int index, UserHonorMedal value) {
            // The patch lookup runs only when isSupport reports a patch for Builder, which avoids
            // boxing index on the normal path.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "93");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.add(index, value);
                onChanged();
            } else {
                userHonorMedalBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Deprecated
        public Builder setActivityMedal(int index, ActivityMedal.Builder builderForValue) {
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                // index must be in 0..size-1. set replaces an element and never grows the list.
                activityMedal_.set(index, builderForValue.build());
                onChanged();
            } else {
                activityMedalBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder setBoardInfo(int index, UserBoardInfo.Builder builderForValue) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.set(index, builderForValue.build());
                onChanged();
            } else {
                boardInfoBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder setUserHonorMedal(int index, UserHonorMedal.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "91");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.set(index, builderForValue.build());
                onChanged();
            } else {
                userHonorMedalBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addActivityMedal(ActivityMedal.Builder builderForValue) {
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                activityMedal_.add(builderForValue.build());
                onChanged();
            } else {
                activityMedalBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addBoardInfo(UserBoardInfo.Builder builderForValue) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.add(builderForValue.build());
                onChanged();
            } else {
                boardInfoBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addUserHonorMedal(UserHonorMedal.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "94");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.add(builderForValue.build());
                onChanged();
            } else {
                userHonorMedalBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addActivityMedal(int index, ActivityMedal.Builder builderForValue) {
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                activityMedal_.add(index, builderForValue.build());
                onChanged();
            } else {
                activityMedalBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addBoardInfo(int index, UserBoardInfo.Builder builderForValue) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.add(index, builderForValue.build());
                onChanged();
            } else {
                boardInfoBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addUserHonorMedal(int index, UserHonorMedal.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "95");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.add(index, builderForValue.build());
                onChanged();
            } else {
                userHonorMedalBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }


        /**
         * Builders with a parent report changes upward through onChanged so the parent can
         * rebuild.
         */
        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clone() {
            // A patch may supply its own copy. Otherwise the superclass clone is used.
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            // The patch hook runs before dispatch, so a patch here also covers merges of
            // ProtoBriefUser passed as Message.
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The typed overload is a fast path. Any other Message type goes through the generic
            // reflective merge.
            if (other instanceof ProtoBriefUser) {
                return mergeFrom((ProtoBriefUser)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoBriefUser other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
          // Merging the default instance cannot change anything, so the field-by-field walk is
          // skipped.
          if (other == ProtoBriefUser.getDefaultInstance()) return this;
          // Scalars and strings are copied only when the source holds a non-default value, so a
          // merge can never reset a field to 0, false or "". Use the setters for that.
          if (other.getUserId() != 0L) {
            setUserId(other.getUserId());
          }
          if (!other.getNickName().isEmpty()) {
            // The raw Object is copied as stored, so it is not converted between String and bytes.
            nickName_ = other.nickName_;
            onChanged();
          }
          if (!other.getAvatar().isEmpty()) {
            avatar_ = other.avatar_;
            onChanged();
          }
          if (other.getNewbie() != false) {
            setNewbie(other.getNewbie());
          }
          if (other.getMvp() != false) {
            setMvp(other.getMvp());
          }
          if (other.getMicOpen() != false) {
            setMicOpen(other.getMicOpen());
          }
          if (other.getSinging() != false) {
            setSinging(other.getSinging());
          }
          if (other.getOffline() != false) {
            setOffline(other.getOffline());
          }
          if (other.getSingPosition() != 0) {
            setSingPosition(other.getSingPosition());
          }
          if (other.getRoomOwner() != false) {
            setRoomOwner(other.getRoomOwner());
          }
          if (other.getFollowStatus() != 0) {
            setFollowStatus(other.getFollowStatus());
          }
          if (other.getAdmin() != false) {
            setAdmin(other.getAdmin());
          }
          if (other.getWealthLevel() != 0) {
            setWealthLevel(other.getWealthLevel());
          }
          if (other.getHideWealth() != false) {
            setHideWealth(other.getHideWealth());
          }
          if (!other.getWealthLevelSmallIcon().isEmpty()) {
            wealthLevelSmallIcon_ = other.wealthLevelSmallIcon_;
            onChanged();
          }
          if (!other.getSkinUrl().isEmpty()) {
            skinUrl_ = other.skinUrl_;
            onChanged();
          }
          if (!other.getGuardMedalUrl().isEmpty()) {
            guardMedalUrl_ = other.guardMedalUrl_;
            onChanged();
          }
          if (other.getHorseSkuId() != 0L) {
            setHorseSkuId(other.getHorseSkuId());
          }
          if (other.getGreatRoomOwner() != false) {
            setGreatRoomOwner(other.getGreatRoomOwner());
          }
          if (other.getPaidVip() != false) {
            setPaidVip(other.getPaidVip());
          }
          if (other.getEnterSkinSkuId() != 0L) {
            setEnterSkinSkuId(other.getEnterSkinSkuId());
          }
          // Repeated fields are appended, not replaced. Merging two messages with two medals each
          // gives four.
          if (boardInfoBuilder_ == null) {
            if (!other.boardInfo_.isEmpty()) {
              // When this list is empty, it takes the other message's list by reference instead of
              // copying it.
              if (boardInfo_.isEmpty()) {
                boardInfo_ = other.boardInfo_;
                // Clearing the bit marks the list as shared with other and not owned here.
                // ensureBoardInfoIsMutable is therefore called before any write, so other is never
                // mutated through this builder.
                bitField0_ = (bitField0_ & ~0x00200000);
              } else {
                ensureBoardInfoIsMutable();
                boardInfo_.addAll(other.boardInfo_);
              }
              onChanged();
            }
          } else {
            if (!other.boardInfo_.isEmpty()) {
              // An empty field builder is dropped so the shared list can be adopted. A new field
              // builder is created only when alwaysUseFieldBuilders demands it.
              if (boardInfoBuilder_.isEmpty()) {
                boardInfoBuilder_.dispose();
                boardInfoBuilder_ = null;
                boardInfo_ = other.boardInfo_;
                bitField0_ = (bitField0_ & ~0x00200000);
                boardInfoBuilder_ = 
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                     getBoardInfoFieldBuilder() : null;
              } else {
                boardInfoBuilder_.addAllMessages(other.boardInfo_);
              }
            }
          }
          if (other.getGender() != 0) {
            setGender(other.getGender());
          }
          if (!other.getAnnualLabel().isEmpty()) {
            annualLabel_ = other.annualLabel_;
            onChanged();
          }
          if (activityMedalBuilder_ == null) {
            if (!other.activityMedal_.isEmpty()) {
              if (activityMedal_.isEmpty()) {
                activityMedal_ = other.activityMedal_;
                // This mask is the ownership bit for activityMedal_. It has the same role as
                // 0x00200000 for boardInfo_.
                bitField0_ = (bitField0_ & ~0x01000000);
              } else {
                ensureActivityMedalIsMutable();
                activityMedal_.addAll(other.activityMedal_);
              }
              onChanged();
            }
          } else {
            if (!other.activityMedal_.isEmpty()) {
              if (activityMedalBuilder_.isEmpty()) {
                activityMedalBuilder_.dispose();
                activityMedalBuilder_ = null;
                activityMedal_ = other.activityMedal_;
                bitField0_ = (bitField0_ & ~0x01000000);
                activityMedalBuilder_ = 
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                     getActivityMedalFieldBuilder() : null;
              } else {
                activityMedalBuilder_.addAllMessages(other.activityMedal_);
              }
            }
          }
          // Message fields are merged recursively. Sub-fields already set here survive unless
          // other sets them.
          if (other.hasLordeRioLabel()) {
            mergeLordeRioLabel(other.getLordeRioLabel());
          }
          if (other.getVotes() != 0L) {
            setVotes(other.getVotes());
          }
          if (other.hasSingScore()) {
            mergeSingScore(other.getSingScore());
          }
          if (other.getPotentialRmb() != false) {
            setPotentialRmb(other.getPotentialRmb());
          }
          if (userHonorMedalBuilder_ == null) {
            if (!other.userHonorMedal_.isEmpty()) {
              if (userHonorMedal_.isEmpty()) {
                userHonorMedal_ = other.userHonorMedal_;
                // This mask is the ownership bit for userHonorMedal_.
                bitField0_ = (bitField0_ & ~0x20000000);
              } else {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.addAll(other.userHonorMedal_);
              }
              onChanged();
            }
          } else {
            if (!other.userHonorMedal_.isEmpty()) {
              if (userHonorMedalBuilder_.isEmpty()) {
                userHonorMedalBuilder_.dispose();
                userHonorMedalBuilder_ = null;
                userHonorMedal_ = other.userHonorMedal_;
                bitField0_ = (bitField0_ & ~0x20000000);
                userHonorMedalBuilder_ = 
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                     getUserHonorMedalFieldBuilder() : null;
              } else {
                userHonorMedalBuilder_.addAllMessages(other.userHonorMedal_);
              }
            }
          }
          if (other.getShadowUid() != 0L) {
            setShadowUid(other.getShadowUid());
          }
          if (other.getMysteriousSet() != false) {
            setMysteriousSet(other.getMysteriousSet());
          }
          if (other.getKaraokeSingPosition() != 0) {
            setKaraokeSingPosition(other.getKaraokeSingPosition());
          }
          if (other.hasSelleNixLabel()) {
            mergeSelleNixLabel(other.getSelleNixLabel());
          }
          if (other.getPseudoSinger() != false) {
            setPseudoSinger(other.getPseudoSinger());
          }
          if (other.getMicJoinTime() != 0L) {
            setMicJoinTime(other.getMicJoinTime());
          }
          // Unknown fields from other are carried over, so data from newer schema fields survives
          // the merge.
          this.mergeUnknownFields(other.unknownFields);
          // This fires even when no field changed, so listeners are always notified after a merge.
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          // No field is required, so build() never fails for missing values.
          return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          // The hook runs before any byte is read, so a patch that returns early leaves the stream
          // unconsumed.
          Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
          if (proxyResult != PatchProxyResult.class) {
              return (Builder) proxyResult;
          }
          ProtoBriefUser parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage = (ProtoBriefUser) e.getUnfinishedMessage();
            // The wrapped I/O cause, if any, is rethrown instead of the protobuf wrapper. The
            // finally block still runs first.
            throw e.unwrapIOException();
          } finally {
            // parsedMessage stays null when parsing failed before any message existed. In that
            // case the builder is left untouched.
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
    }

}
