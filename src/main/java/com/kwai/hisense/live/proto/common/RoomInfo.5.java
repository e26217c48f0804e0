package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;

/**
 * Room message type. String fields may hold text or bytes, and sub-message fields may be null when
 * unset.
 */
public final class RoomInfo extends GeneratedMessageV3 implements RoomInfoOrBuilder {
  /**
   * Declared as Object so either the String or the ByteString form can be stored. Volatile makes a
   * replaced reference visible to other threads.
   */
  public volatile Object roomId_;
  public List<ProtoBriefUser> singers_;
  public boolean screenOpen_;
  public volatile Object roomTitle_;
  public volatile Object roomSummary_;
  public List<Long> presentUserIds_;
  public LazyStringList recentUserAvatars_;
  public volatile Object pushStreamUrl_;
  public volatile Object roomWelcomeText_;
  public int privacyType_;
  public int redBagSendMode_;
  public List<Long> pseudoSingerIds_;
  /**
   * These sub-message fields are null when unset.
   */
  public RoomSceneInfo sceneInfo_;
  public ProtoScreenInfo screenInfo_;
  public RedBagInfo redBagInfo_;
  public PopularityBoardEffect popularityBoardEffect_;

  /**
   * Mutable builder. Each sub-message lives either in its plain field or in its companion
   * *Builder_ once that companion exists. Getters check the companion first.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements RoomInfoOrBuilder {
    /**
     * String fields hold either a String or a ByteString. Getters convert on demand and store the
     * converted form back, so the field's runtime type changes after a read.
     */
    public Object roomId_ = "";

    public RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singersBuilder_;
    /**
     * Starts as the shared empty list. An empty repeated field reads as count 0.
     */
    public List<ProtoBriefUser> singers_ =
      Collections.emptyList();

    public boolean screenOpen_ ;

    public Object roomTitle_ = "";

    public Object roomSummary_ = "";

    public List<Long> presentUserIds_ = Collections.emptyList();

    /**
     * Shared empty default. getRecentUserAvatarsCount returns 0 until elements are added.
     */
    public LazyStringList recentUserAvatars_ = LazyStringArrayList.EMPTY;

    public Object pushStreamUrl_ = "";

    public Object roomWelcomeText_ = "";

    public int privacyType_ ;

    public int redBagSendMode_ ;

    public List<Long> pseudoSingerIds_ = Collections.emptyList();

    /**
     * Null means unset. Getters report an unset value as RoomSceneInfo's default instance.
     */
    public RoomSceneInfo sceneInfo_ = null;
    public SingleFieldBuilderV3<RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder> sceneInfoBuilder_;

    public ProtoScreenInfo screenInfo_ = null;
    public SingleFieldBuilderV3<ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder> screenInfoBuilder_;

    public RedBagInfo redBagInfo_ = null;
    public SingleFieldBuilderV3<RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> redBagInfoBuilder_;

    public PopularityBoardEffect popularityBoardEffect_ = null;
    public SingleFieldBuilderV3<PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder> popularityBoardEffectBuilder_;
    @Override
    public int getSingersCount() {
      // PatchProxy.apply is consulted first. Any result other than the PatchProxyResult.class
      // sentinel is returned in place of this method's own body. Each method passes its own key
      // string.
      Object r = PatchProxy.apply(null, this, Builder.class, "33");
      if (r != PatchProxyResult.class) {
        return ((Number)r).intValue();
      }
      // Once singersBuilder_ exists it holds the list and singers_ is not read here. Count, get
      // and builder access all branch on the same null check.
      if (singersBuilder_ == null) {
        return singers_.size();
      } else {
        return singersBuilder_.getCount();
      }
    }
    @Override
    public  long getPresentUserIds(int value){
      // Methods that take an index check PatchProxy.isSupport before calling applyOneRefs. The
      // no-argument methods call apply directly.
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "82");
        if (r != PatchProxyResult.class) {
          return ((Number)r).longValue();
        }
      }
      // An index outside 0..count-1 makes List.get throw IndexOutOfBoundsException. The stored
      // Long is unboxed to long.
      return presentUserIds_.get(value);
    }
    @Override
    public int getPresentUserIdsCount() {
      Object r = PatchProxy.apply(null, this, Builder.class, "81");
      if (r != PatchProxyResult.class) {
        return ((Number)r).intValue();
      }
      return presentUserIds_.size();
    }
    @Override
    @SuppressWarnings({"unchecked"})
    public java.util.List<Long> getPresentUserIdsList() {
      Object r = PatchProxy.apply(null, this, Builder.class, "80");
      if (r != PatchProxyResult.class) {
        return (List<Long>)r;
      }
      // A read-only view over the current list, not a copy. Callers cannot add or remove ids
      // through it.
      return java.util.Collections.unmodifiableList(presentUserIds_);
    }

    @Override
    public  String getRecentUserAvatars(int value){
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "90");
        if (r != PatchProxyResult.class) {
          return (String) r;
        }
      }
      return recentUserAvatars_.get(value);
    }
    @Override
    public  com.google.protobuf.ByteString getRecentUserAvatarsBytes(int value){
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "91");
        if (r != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) r;
        }
      }
      // Returns element value in its byte form. Bounds follow the same rule as
      // getRecentUserAvatars.
      return recentUserAvatars_.getByteString(value);
    }
    @Override
    public int getRecentUserAvatarsCount() {
      Object r = PatchProxy.apply(null, this, Builder.class, "89");
      if (r != PatchProxyResult.class) {
        return ((Number)r).intValue();
      }
      return recentUserAvatars_.size();
    }

    /**
     * A plain field read with no PatchProxy hook, unlike most getters here.
     */
    @Override
    public boolean getScreenOpen() {
      return screenOpen_;
    }
    @Override
    public ProtoBriefUser getSingers(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(index, this, Builder.class, "34");
        if (r != PatchProxyResult.class) {
          return (ProtoBriefUser)r;
        }
      }
      if (singersBuilder_ == null) {
        return singers_.get(index);
      } else {
        return singersBuilder_.getMessage(index);
      }
    }
    public ProtoBriefUser.Builder getSingersBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(index, this, Builder.class, "44");
        if (r != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder)r;
        }
      }
      // Goes through getSingersFieldBuilder. From then on getSingers and getSingersCount read from
      // singersBuilder_, not singers_.
      return getSingersFieldBuilder().getBuilder(index);
    }
    @SuppressWarnings({"unchecked"})
    public java.util.List<ProtoBriefUser.Builder>
         getSingersBuilderList() {
      Object r = PatchProxy.apply(null, this, Builder.class, "49");
      if (r != PatchProxyResult.class) {
        return (java.util.List<ProtoBriefUser.Builder>)r;
      }
      return getSingersFieldBuilder().getBuilderList();
    }

    @Override
    public String getPushStreamUrl() {
      Object r = PatchProxy.apply(null, this, Builder.class, "97");
      if (r != PatchProxyResult.class) {
        return (String)r;
      }
      // Decoding stores the String back, so a later getPushStreamUrlBytes must encode it again.
      // Alternating the two getters converts on every call.
      Object ref = pushStreamUrl_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString)ref)
            .toStringUtf8();
        pushStreamUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public com.google.protobuf.ByteString getPushStreamUrlBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "98");
      if (r != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)r;
      }
      java.lang.Object ref = pushStreamUrl_;
      if (ref instanceof String) {
        // Encoded as UTF-8: "héllo" is 5 characters but 6 bytes, because é takes two bytes.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String)ref);
        pushStreamUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString)ref;
      }
    }

    @Override
    public ByteString getRoomIdBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "19");
      if (r != PatchProxyResult.class) {
        return (ByteString)r;
      }
      // Replaces the cached String with its bytes. getRoomId will decode it again on its next
      // call.
      Object ref = roomId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String)ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public com.google.protobuf.ByteString getRoomTitleBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "62");
      if (r != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)r;
      }
      java.lang.Object ref = roomTitle_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String)ref);
        roomTitle_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString)ref;
      }
    }

    @Override
    public com.google.protobuf.ByteString getRoomSummaryBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "67");
      if (r != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)r;
      }
      Object ref = roomSummary_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String)ref);
        roomSummary_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString)ref;
      }
    }

        @Override
        public String getRoomId() {
            Object r = PatchProxy.apply(null, this, Builder.class, "18");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = roomId_;
            // Anything that is not a String is cast to ByteString. Only those two forms may ever
            // be stored in roomId_.
            if (!(ref instanceof String)) {
                String s = ((com.google.protobuf.ByteString)ref)
                        .toStringUtf8();
                roomId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

    @Override
    public String getRoomTitle() {
      Object r = PatchProxy.apply(null, this, Builder.class, "61");
      if (r != PatchProxyResult.class) {
        return (String)r;
      }
      Object ref = roomTitle_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString)ref)
            .toStringUtf8();
        roomTitle_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public String getRoomSummary() {
      Object r = PatchProxy.apply(null, this, Builder.class, "66");
      if (r != PatchProxyResult.class) {
        return (String)r;
      }
      Object ref = roomSummary_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString)ref)
            .toStringUtf8();
        roomSummary_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * A plain read with no PatchProxy hook. The int comes back exactly as stored.
     */
    @Override
        public int getPrivacyType() {
            return this.privacyType_;
        }

    @Override
    public int getRedBagSendMode() {
      return this.redBagSendMode_;
    }

        @Override
        @SuppressWarnings({"unchecked"})
        public List<Long> getPseudoSingerIdsList() {
            Object r = PatchProxy.apply(null, this, Builder.class, "248");
            if (r != PatchProxyResult.class) {
                return (java.util.List<java.lang.Long>) r;
            }
            // Read-only view of pseudoSingerIds_. Elements are Long and are unboxed by
            // getPseudoSingerIds.
            return java.util.Collections.unmodifiableList(this.pseudoSingerIds_);
        }

    @Override
        public int getPseudoSingerIdsCount() {
            Object r = PatchProxy.apply(null, this, Builder.class, "249");
            if (r != PatchProxyResult.class) {
                return ((Number) r).intValue();
            }
            return this.pseudoSingerIds_.size();
        }

        @Override
        public long getPseudoSingerIds(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(i, this, Builder.class, "250");
                if (r != PatchProxyResult.class) {
                    return ((Number) r).longValue();
                }
            }
            // Same bounds rule as the other indexed getters: an index from 0 to count-1, otherwise
            // IndexOutOfBoundsException.
            return this.pseudoSingerIds_.get(i);
        }

    @Override
    public RoomSceneInfo getSceneInfo() {
      Object r = PatchProxy.apply(null, this, Builder.class, "156");
      if (r != PatchProxyResult.class) {
        return (RoomSceneInfo)r;
      }
      // An unset sub-message is stored as null but read as the default instance, so this getter
      // never returns null.
      if (sceneInfoBuilder_ == null) {
        return sceneInfo_ == null ? RoomSceneInfo.getDefaultInstance() : sceneInfo_;
      } else {
        return sceneInfoBuilder_.getMessage();
      }
    }

    @Override
    public RoomSceneInfoOrBuilder getSceneInfoOrBuilder() {
      Object r = PatchProxy.apply(null, this, Builder.class, "162");
      if (r != PatchProxyResult.class) {
        return (RoomSceneInfoOrBuilder)r;
      }
      if (sceneInfoBuilder_ != null) {
        return sceneInfoBuilder_.getMessageOrBuilder();
      } else {
        return sceneInfo_ == null ?
            RoomSceneInfo.getDefaultInstance() : sceneInfo_;
      }
    }

        public RoomSceneInfo.Builder getSceneInfoBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "161");
            if (r != PatchProxyResult.class) {
                return (RoomSceneInfo.Builder) r;
            }

            // Marks this Builder changed before handing out the nested builder, since the caller
            // can edit that builder later without coming back through this class.
            onChanged();
            return getSceneInfoFieldBuilder().getBuilder();
        }
        @SuppressWarnings({"unchecked"})
        public final com.google.protobuf.SingleFieldBuilderV3<
                RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder>
        getSceneInfoFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "163");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3) r;
            }

            // Created at most once per Builder. Later calls return the same instance, so edits
            // made through earlier nested builders are kept.
            if (sceneInfoBuilder_ == null) {
                sceneInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder>(
                        getSceneInfo(),
                        getParentForChildren(),
                        isClean());
                // Cleared only after getSceneInfo() has seeded the new builder. From here on
                // sceneInfoBuilder_ alone holds the value, and every reader checks it first. If
                // these two steps were swapped, the builder would start from the default instance
                // and the stored value would be lost.
                sceneInfo_ = null;
            }
            return sceneInfoBuilder_;
        }

        @Override
        public ProtoScreenInfo getScreenInfo() {
            Object r = PatchProxy.apply(null, this, Builder.class, "164");
            if (r != PatchProxyResult.class) {
                return (ProtoScreenInfo) r;
            }
            if (screenInfoBuilder_ == null) {
                return screenInfo_ == null ? ProtoScreenInfo.getDefaultInstance() : screenInfo_;
            } else {
                return screenInfoBuilder_.getMessage();
            }
        }

        @Override
        public ProtoScreenInfoOrBuilder getScreenInfoOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "170");
            if (r != PatchProxyResult.class) {
                return (ProtoScreenInfoOrBuilder) r;
            }
            if (screenInfoBuilder_ != null) {
                return screenInfoBuilder_.getMessageOrBuilder();
            } else {
                return screenInfo_ == null ?
                        ProtoScreenInfo.getDefaultInstance() : screenInfo_;
            }
        }

        public ProtoScreenInfo.Builder getScreenInfoBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "169");
            if (r != PatchProxyResult.class) {
                return (ProtoScreenInfo.Builder) r;
            }

            onChanged();
            return getScreenInfoFieldBuilder().getBuilder();
        }

        @SuppressWarnings({"unchecked"})
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder>
        getScreenInfoFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "171");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3) r;
            }

            if (screenInfoBuilder_ == null) {
                screenInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder>(
                        getScreenInfo(),
                        getParentForChildren(),
                        isClean());
                // Same order as for sceneInfo: seed from getScreenInfo() first, then drop the
                // plain field so the builder is the only holder.
                screenInfo_ = null;
            }
            return screenInfoBuilder_;
        }

        @Override
        public RedBagInfo getRedBagInfo() {
            Object r = PatchProxy.apply(null, this, Builder.class, "186");
            if (r != PatchProxyResult.class) {
                return (RedBagInfo) r;
            }
            if (redBagInfoBuilder_ == null) {
                return redBagInfo_ == null ? RedBagInfo.getDefaultInstance() : redBagInfo_;
            } else {
                return redBagInfoBuilder_.getMessage();
            }
        }

        @Override
        public RedBagInfoOrBuilder getRedBagInfoOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "192");
            if (r != PatchProxyResult.class) {
                return (RedBagInfoOrBuilder) r;
            }
            if (redBagInfoBuilder_ != null) {
                return redBagInfoBuilder_.getMessageOrBuilder();
            } else {
                return redBagInfo_ == null ?
                        RedBagInfo.getDefaultInstance() : redBagInfo_;
            }
        }

        public RedBagInfo.Builder getRedBagInfoBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "191");
            if (r != PatchProxyResult.class) {
                return (RedBagInfo.Builder) r;
            }

            onChanged();
            return getRedBagInfoFieldBuilder().getBuilder();
        }

        @SuppressWarnings({"unchecked"})
        public final com.google.protobuf.SingleFieldBuilderV3<
                RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder>
        getRedBagInfoFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "193");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3) r;
            }

            if (redBagInfoBuilder_ == null) {
                redBagInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder>(
                                getRedBagInfo(),
                                getParentForChildren(),
                                isClean());
                // Seeded from getRedBagInfo() before clearing, so an already set value carries
                // over into the builder.
                redBagInfo_ = null;
            }
            return redBagInfoBuilder_;
        }

        @Override
        public PopularityBoardEffectOrBuilder getPopularityBoardEffectOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "218");
            if (r != PatchProxyResult.class) {
                return (PopularityBoardEffectOrBuilder) r;
            }
            // Prefers the live builder's view so callers see edits that have not yet been built
            // into a message.
            if (popularityBoardEffectBuilder_ != null) {
                return popularityBoardEffectBuilder_.getMessageOrBuilder();
            } else {
                return popularityBoardEffect_ == null ?
                        PopularityBoardEffect.getDefaultInstance() : popularityBoardEffect_;
            }
        }

        @Override
        public String getRoomWelcomeText() {
            Object r = PatchProxy.apply(null, this, Builder.class, "143");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = roomWelcomeText_;
            if (!(ref instanceof String)) {
                String s = ((com.google.protobuf.ByteString) ref)
                        .toStringUtf8();
                roomWelcomeText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public com.google.protobuf.ByteString getRoomWelcomeTextBytes() {
            Object r = PatchProxy.apply(null, this, Builder.class, "144");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) r;
            }
            java.lang.Object ref = roomWelcomeText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                roomWelcomeText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
    }
  }
