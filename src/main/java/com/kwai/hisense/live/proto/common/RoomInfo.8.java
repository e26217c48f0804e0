package com.kwai.hisense.live.proto.common;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message for one room. Text fields are held as Object so a value can be kept as either a
 * String or a ByteString.
 */
public final class RoomInfo extends com.google.protobuf.GeneratedMessageV3
        implements RoomInfoOrBuilder {
    public volatile Object roomId_;
    public ProtoBriefUser owner_;
    public volatile Object roomTitle_;
    public volatile Object roomSummary_;
    public int listenerCnt_;
    public int pickedMusicCnt_;
    public java.util.List<java.lang.Long> presentUserIds_;
    public com.google.protobuf.LazyStringList recentUserAvatars_;
    public volatile Object pushStreamUrl_;
    public ProtoRoomLevel levelInfo_;

    public PlayModeInfo playModeInfo_;
    public volatile Object roomWelcomeText_;

    public RoomPkInfoOptional pkInfoOptional_;
    public RedBagInfo redBagInfo_;
    public MultiRedBagInfo multiRedBagInfo_;
    public ProtoPlayingInfo playingInfo_;
    public PopularityBoardEffect popularityBoardEffect_;
    public PrileTecMode prileTecMode_;
    public volatile Object playModeBackground_;
    public int freeGiftIntervalSeconds_;
    public long hotScore_;
    public boolean enableMicQueue_;
    public int privacyType_;
    public java.util.List<java.lang.Long> pseudoSingerIds_;
    public int redBagSendMode_;

    /**
     * Mutable builder for RoomInfo. Every setter returns this so calls can be chained, and calls
     * onChanged() directly or through a field builder.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            RoomInfoOrBuilder {
        /**
         * Holds either a String (from setRoomId) or a ByteString (from setRoomIdBytes). Readers
         * must handle both types. An empty string is the proto3 default.
         */
        public Object roomId_ = "";

        public ProtoBriefUser owner_ = null;

        /**
         * Stays null until a nested builder is created. While it is non-null, setOwner goes
         * through it rather than assigning owner_.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> ownerBuilder_;

        public Object roomTitle_ = "";

        public Object roomSummary_ = "";

        public int listenerCnt_;

        public int pickedMusicCnt_;

        /**
         * Starts as a shared immutable empty list. It must be replaced by a private mutable copy
         * before any write, because set() on it throws UnsupportedOperationException.
         */
        public List<Long> presentUserIds_ = Collections.emptyList();

        /**
         * Shared empty instance. It must be copied before any write, just like presentUserIds_.
         */
        public LazyStringList recentUserAvatars_ = LazyStringArrayList.EMPTY;

        public Object pushStreamUrl_ = "";

        public ProtoRoomLevel levelInfo_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<com.kwai.hisense.live.proto.common.ProtoRoomLevel, com.kwai.hisense.live.proto.common.ProtoRoomLevel.Builder, com.kwai.hisense.live.proto.common.ProtoRoomLevelOrBuilder> levelInfoBuilder_;

        public com.kwai.hisense.live.proto.common.PlayModeInfo playModeInfo_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<com.kwai.hisense.live.proto.common.PlayModeInfo, PlayModeInfo.Builder, com.kwai.hisense.live.proto.common.PlayModeInfoOrBuilder> playModeInfoBuilder_;

        public Object roomWelcomeText_ = "";

        public RoomPkInfoOptional pkInfoOptional_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<com.kwai.hisense.live.proto.common.RoomPkInfoOptional, RoomPkInfoOptional.Builder, com.kwai.hisense.live.proto.common.RoomPkInfoOptionalOrBuilder> pkInfoOptionalBuilder_;

        public RedBagInfo redBagInfo_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, com.kwai.hisense.live.proto.common.RedBagInfoOrBuilder> redBagInfoBuilder_;

        public MultiRedBagInfo multiRedBagInfo_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<MultiRedBagInfo, MultiRedBagInfo.Builder, com.kwai.hisense.live.proto.common.MultiRedBagInfoOrBuilder> multiRedBagInfoBuilder_;

        public ProtoPlayingInfo playingInfo_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;

        public PopularityBoardEffect popularityBoardEffect_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder> popularityBoardEffectBuilder_;

        public com.kwai.hisense.live.proto.common.PrileTecMode prileTecMode_ = null;

        public com.google.protobuf.SingleFieldBuilderV3<com.kwai.hisense.live.proto.common.PrileTecMode, PrileTecMode.Builder, com.kwai.hisense.live.proto.common.PrileTecModeOrBuilder> prileTecModeBuilder_;

        public Object playModeBackground_ = "";

        public int freeGiftIntervalSeconds_;

        public long hotScore_;

        public boolean enableMicQueue_;

        public int privacyType_;

        public int redBagSendMode_;

        public List<Long> pseudoSingerIds_ = Collections.emptyList();

        /**
         * Scalar setter. Any boolean is accepted, and there is no per-field presence: false is a
         * value, not a cleared field.
         */
        public Builder setEnableMicQueue(boolean enableMicQueue) {
            // Setters with a primitive argument check isSupport before calling PatchProxy. Setters
            // with an object argument call applyOneRefs without that check.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(enableMicQueue, this, Builder.class, "184");
                // PatchProxyResult.class is the sentinel for "not handled". Any other result is
                // returned to the caller as the builder, and the field is left unchanged.
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            enableMicQueue_ = enableMicQueue;
            onChanged();
            return this;
        }

        /**
         * Any int is stored as given, including zero and negatives. No range is checked here.
         */
        public Builder setFreeGiftIntervalSeconds(int freeGiftIntervalSeconds) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(freeGiftIntervalSeconds, this, Builder.class, "133");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            freeGiftIntervalSeconds_ = freeGiftIntervalSeconds;
            onChanged();
            return this;
        }

        /**
         * Stores the full 64-bit value with no bounds check.
         */
        public Builder setHotScore(long hotScore) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(hotScore, this, Builder.class, "174");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            hotScore_ = hotScore;
            onChanged();
            return this;
        }

        /**
         * Rejects null only when no nested builder exists. Otherwise the value is handed to
         * levelInfoBuilder_, so levelInfo_ is not written on that path.
         */
        public Builder setLevelInfo(com.kwai.hisense.live.proto.common.ProtoRoomLevel levelInfo) {
            Object result = PatchProxy.applyOneRefs(levelInfo, this, Builder.class, "116");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The branch must stay keyed on the field builder being null. Once a field builder
            // exists, it owns the value, and a direct write to levelInfo_ would be bypassed.
            if (levelInfoBuilder_ == null) {
                if (levelInfo == null) {
                    throw new NullPointerException();
                }
                levelInfo_ = levelInfo;
                onChanged();
            } else {
                // No onChanged() here. The field builder is responsible for notifying the parent
                // builder on this path.
                levelInfoBuilder_.setMessage(levelInfo);
            }

            return this;
        }

        /**
         * Counts are stored unchecked, so a negative count is accepted.
         */
        public Builder setListenerCnt(int listenerCnt) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(listenerCnt, this, Builder.class, "73");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            listenerCnt_ = listenerCnt;
            onChanged();
            return this;
        }

        /**
         * Same pattern as setLevelInfo: null throws NullPointerException when prileTecModeBuilder_
         * is null, and otherwise goes to setMessage.
         */
        public Builder setPrileTecMode(PrileTecMode value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "221");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (prileTecModeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                prileTecMode_ = value;
                onChanged();
            } else {
                prileTecModeBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setMultiRedBagInfo(MultiRedBagInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "195");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (multiRedBagInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                multiRedBagInfo_ = value;
                onChanged();
            } else {
                multiRedBagInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Replaces the whole owner message. It does not merge it with the existing one.
         */
        public Builder setOwner(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (ownerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                owner_ = value;
                onChanged();
            } else {
                ownerBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setPickedMusicCnt(int pickedMusicCnt) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(pickedMusicCnt, this, Builder.class, "77");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            pickedMusicCnt_ = pickedMusicCnt;
            onChanged();
            return this;
        }

        public Builder setPkInfoOptional(com.kwai.hisense.live.proto.common.RoomPkInfoOptional pkInfoOptional) {
            Object result = PatchProxy.applyOneRefs(pkInfoOptional, this, Builder.class, "177");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (pkInfoOptionalBuilder_ == null) {
                if (pkInfoOptional == null) {
                    throw new NullPointerException();
                }
                pkInfoOptional_ = pkInfoOptional;
                onChanged();
            } else {
                pkInfoOptionalBuilder_.setMessage(pkInfoOptional);
            }

            return this;
        }

        /**
         * Stores the String form. A null value throws before the field is touched, so the previous
         * value survives.
         */
        public Builder setPlayModeBackground(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "238");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            playModeBackground_ = value;
            onChanged();
            return this;
        }

        /**
         * The null check must come before checkByteStringIsUtf8. That call rejects bytes that are
         * not valid UTF-8 by throwing, so invalid input leaves playModeBackground_ unchanged.
         */
        public Builder setPlayModeBackgroundBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "240");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // This runs before the assignment so that a rejected value is never stored.
            checkByteStringIsUtf8(value);
            playModeBackground_ = value;
            onChanged();
            return this;
        }

        public Builder setPlayModeInfo(com.kwai.hisense.live.proto.common.PlayModeInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "136");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (playModeInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                playModeInfo_ = value;
                onChanged();
            } else {
                playModeInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setPlayingInfo(ProtoPlayingInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "205");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (playingInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                playingInfo_ = value;
                onChanged();
            } else {
                playingInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setPopularityBoardEffect(PopularityBoardEffect value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "213");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (popularityBoardEffectBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                popularityBoardEffect_ = value;
                onChanged();
            } else {
                popularityBoardEffectBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Replaces an existing element. The index must be in 0..size-1, or List.set throws
         * IndexOutOfBoundsException. The long is boxed to Long.
         */
        public Builder setPresentUserIds(
                int index, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "83");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // This runs before set(): it swaps the shared or immutable list for a private mutable
            // one, so other builders or messages sharing the old list are not affected.
            ensurePresentUserIdsIsMutable();
            presentUserIds_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * The raw int is stored, with no enum mapping or validation.
         */
        public Builder setPrivacyType(int privacyType) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(privacyType, this, Builder.class, "172");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            privacyType_ = privacyType;
            onChanged();
            return this;
        }

        /**
         * Same contract as setPresentUserIds. The index must already exist, since this method
         * never grows the list.
         */
        public Builder setPseudoSingerIds(
                int index, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "251");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensurePseudoSingerIdsIsMutable();
            pseudoSingerIds_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * Null throws NullPointerException. The empty string is accepted and equals the default.
         */
        public Builder setPushStreamUrl(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "99");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            pushStreamUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Byte form of setPushStreamUrl. The bytes must be valid UTF-8, and they are stored
         * without being converted to a String.
         */
        public Builder setPushStreamUrlBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "101");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            pushStreamUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * The index must address an existing element. Null is rejected.
         */
        public Builder setRecentUserAvatars(
                int index, String value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "92");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Null is checked before the mutable copy is made. A rejected call therefore does no
            // copying, and neither the list nor the change state is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            // The copy must happen before set(), because the initial list is
            // LazyStringArrayList.EMPTY.
            ensureRecentUserAvatarsIsMutable();
            recentUserAvatars_.set(index, value);
            onChanged();
            return this;
        }

        public Builder setRedBagInfo(RedBagInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "187");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (redBagInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                redBagInfo_ = value;
                onChanged();
            } else {
                redBagInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * The raw int is stored unchecked, like privacyType_.
         */
        public Builder setRedBagSendMode(int redBagSendMode) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(redBagSendMode, this, Builder.class, "241");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            redBagSendMode_ = redBagSendMode;
            onChanged();
            return this;
        }

        /**
         * Null throws NullPointerException. An empty string is stored like any other value.
         */
        public Builder setRoomId(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * The bytes are checked as UTF-8 and then stored as a ByteString, so roomId_ may stay in
         * byte form until it is read.
         */
        public Builder setRoomIdBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Same String/ByteString contract as roomId_.
         */
        public Builder setRoomSummary(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "68");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomSummary_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects invalid UTF-8 before storing, like setRoomIdBytes.
         */
        public Builder setRoomSummaryBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "70");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomSummary_ = value;
            onChanged();
            return this;
        }

        /**
         * Same String/ByteString contract as roomId_.
         */
        public Builder setRoomTitle(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "63");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects invalid UTF-8 before storing, like setRoomIdBytes.
         */
        public Builder setRoomTitleBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * Same String/ByteString contract as roomId_.
         */
        public Builder setRoomWelcomeText(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "145");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomWelcomeText_ = value;
            onChanged();
            return this;
        }

        /**
         * Rejects invalid UTF-8 before storing, like setRoomIdBytes.
         */
        public Builder setRoomWelcomeTextBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "147");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomWelcomeText_ = value;
            onChanged();
            return this;
        }
    }
}
