package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Message class for a room. bitField0_ and bitField1_ hold per-field flag bits. The Builder below
 * mirrors its fields and adds lazily created child builders for the nested message fields.
 */
public final class RoomInfo extends GeneratedMessageV3 implements RoomInfoOrBuilder {
  public int bitField0_;
  public int bitField1_;
  public long hotScore_;
  public volatile Object roomId_;
  public List<ProtoBriefUser> singers_;
  public int applyCnt_;
  public SingingInfo singing_;
  public volatile Object roomTitle_;
  public boolean screenOpen_;
  public volatile Object roomSummary_;
  public int totalUsers_;
  public List<Long> presentUserIds_;
  public volatile Object todayTopSenderAvatar_;
  public volatile Object weekTopSenderAvatar_;
  public LazyStringList recentUserAvatars_;
  public ProtoRoomLevel levelInfo_;
  public int createType_;
  public boolean enableMicQueue_;
  public int soundQualityMode_;
  public int freeGiftIntervalSeconds_;
  public List<Long> adminIds_;
  public volatile Object roomWelcomeText_;
  public int bgmMode_;
  public RoomVoteInfo voteInfo_;
  public RoomSceneInfo sceneInfo_;
  public ProtoScreenInfo screenInfo_;
  public RedBagInfo redBagInfo_;
  public int redBagSendMode_;
  public RoomEvvaNixInfoOptional evvaNixInfoOptional_;
  public long contributeKey_;
  public int contributeScene_;
  public List<Long> pseudoSingerIds_;

  /**
   * Each nested message field is kept either as a plain value (x_) or as a field builder
   * (xBuilder_). Once the field builder exists, the plain value is nulled, so at most one of the
   * pair is non-null. Every accessor checks the builder first.
   */
  public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements RoomInfoOrBuilder {
    public int bitField0_;
    public int bitField1_;
    public int applyCnt_;
    public int bgmMode_;
    public long contributeKey_;
    public int contributeScene_;
    public int createType_;
    public boolean enableMicQueue_;
    public int freeGiftIntervalSeconds_;
    public int redBagSendMode_;
    public boolean screenOpen_;
    public int soundQualityMode_;
    public int totalUsers_;
    public long hotScore_;
    public Object roomId_ = "";
    public List<ProtoBriefUser> singers_ = Collections.emptyList();
    public RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singersBuilder_;
    public SingingInfo singing_ = null;
    public SingleFieldBuilderV3<
        SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
    public Object roomTitle_ = "";
    public Object roomSummary_ = "";
    public List<Long> presentUserIds_ = Collections.emptyList();
    public Object todayTopSenderAvatar_ = "";
    public Object weekTopSenderAvatar_ = "";
    public LazyStringList recentUserAvatars_ = LazyStringArrayList.EMPTY;
    public ProtoRoomLevel levelInfo_ = null;
    public SingleFieldBuilderV3<
        ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder> levelInfoBuilder_;
    public List<Long> adminIds_ = Collections.emptyList();
    public Object roomWelcomeText_ = "";
    public RoomVoteInfo voteInfo_ = null;
    public SingleFieldBuilderV3<
        RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder> voteInfoBuilder_;
    public RoomSceneInfo sceneInfo_ = null;
    public SingleFieldBuilderV3<
        RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder> sceneInfoBuilder_;
    public ProtoScreenInfo screenInfo_ = null;
    public SingleFieldBuilderV3<
        ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder> screenInfoBuilder_;
    public RedBagInfo redBagInfo_ = null;
    public SingleFieldBuilderV3<
        RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> redBagInfoBuilder_;
    public RoomEvvaNixInfoOptional evvaNixInfoOptional_ = null;
    public SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder> evvaNixInfoOptionalBuilder_;
    public List<Long> pseudoSingerIds_ = Collections.emptyList();

    public RoomInfo.Builder clearRedBagInfo() {
      // PatchProxy runs first. Any return value other than the PatchProxyResult.class marker
      // replaces the rest of the method body, and the method returns it as is. The string argument
      // picks the hook and must match the hook's registration.
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "190");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      // With no field builder, the plain value is dropped and listeners are told. Otherwise both
      // the value and the builder are dropped. The next read then falls back to the default
      // instance, and a later get*Builder call starts from that default.
      if (redBagInfoBuilder_ == null) {
        redBagInfo_ = null;
        onChanged();
      } else {
        redBagInfo_ = null;
        redBagInfoBuilder_ = null;
      }

      return this;
    }

    public RoomInfo.Builder clearRedBagSendMode() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "242");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      redBagSendMode_ = 0;
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearRoomId() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      // Resets to the value the default instance reports rather than a literal, so the cleared
      // state always matches an unset field.
      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearRoomSummary() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomSummary_ = getDefaultInstance().getRoomSummary();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearRoomTitle() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomTitle_ = getDefaultInstance().getRoomTitle();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearRoomWelcomeText() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "146");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomWelcomeText_ = getDefaultInstance().getRoomWelcomeText();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearSceneInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "160");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (sceneInfoBuilder_ == null) {
        sceneInfo_ = null;
        onChanged();
      } else {
        sceneInfo_ = null;
        sceneInfoBuilder_ = null;
      }

      return this;
    }

    public RoomInfo.Builder clearScreenInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "168");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (screenInfoBuilder_ == null) {
        screenInfo_ = null;
        onChanged();
      } else {
        screenInfo_ = null;
        screenInfoBuilder_ = null;
      }

      return this;
    }

    public RoomInfo.Builder clearScreenOpen() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      screenOpen_ = false;
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearSingers() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      // The mutable flag 0x00000004 must be cleared together with the reset.
      // Collections.emptyList() rejects adds, so a flag left set would make the next add skip the
      // copy in ensureSingersIsMutable and throw UnsupportedOperationException.
      if (singersBuilder_ == null) {
        singers_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        // Once a repeated field builder owns the list, singers_ is not the source of truth.
        // Clearing goes through the builder instead.
        singersBuilder_.clear();
      }
      return this;
    }

    public RoomInfo.Builder clearSinging() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "57");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (singingBuilder_ == null) {
        singing_ = null;
        onChanged();
      } else {
        singing_ = null;
        singingBuilder_ = null;
      }

      return this;
    }

    public RoomInfo.Builder clearSoundQualityMode() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "124");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      soundQualityMode_ = 0;
      onChanged();
      return this;
    }

    @Deprecated
    public RoomInfo.Builder clearTodayTopSenderAvatar() {
      // Unlike its neighbours, this method has no PatchProxy hook, so a patch cannot replace it.
      todayTopSenderAvatar_ = getDefaultInstance().getTodayTopSenderAvatar();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearTotalUsers() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      totalUsers_ = 0;
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearVoteInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "152");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (voteInfoBuilder_ == null) {
        voteInfo_ = null;
        onChanged();
      } else {
        voteInfo_ = null;
        voteInfoBuilder_ = null;
      }

      return this;
    }

    @Deprecated
    public RoomInfo.Builder clearWeekTopSenderAvatar() {
      weekTopSenderAvatar_ = getDefaultInstance().getWeekTopSenderAvatar();
      onChanged();
      return this;
    }

    @Override
    public boolean containsActivityInfo(int key) {
      // The patch lookup only happens when isSupport reports a hook for this class. Otherwise the
      // int key is never boxed for applyOneRefs.
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, RoomInfo.Builder.class, "107");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }
      return internalGetActivityInfo().getMap().containsKey(key);
    }

    /**
     * Copy-on-write guard. Bit 0x00100000 in bitField0_ means adminIds_ is already this builder's
     * own ArrayList. Until then it may be a shared or immutable list, such as the initial
     * Collections.emptyList(). The copy happens once; later calls see the bit and return.
     */
    public final void ensureAdminIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "125")) {
        return;
      }
      if (!((bitField0_ & 0x00100000) == 0x00100000)) {
        adminIds_ = new ArrayList<Long>(adminIds_);
        bitField0_ |= 0x00100000;
      }
    }

    /**
     * Same copy-on-write rule as adminIds_, tracked by bit 0x00000800 of bitField0_.
     */
    public final void ensurePresentUserIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "79")) {
        return;
      }
      if (!((bitField0_ & 0x00000800) == 0x00000800)) {
        presentUserIds_ = new ArrayList<Long>(presentUserIds_);
        bitField0_ |= 0x00000800;
      }
    }

    /**
     * This list's flag lives in bitField1_ at bit 0x00000400, not in bitField0_. Code that clears
     * or tests it must use the same word and mask.
     */
    public final void ensurePseudoSingerIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "247")) {
        return;
      }
      if (!((bitField1_ & 0x00000400) == 0x00000400)) {
        pseudoSingerIds_ = new ArrayList<Long>(pseudoSingerIds_);
        bitField1_ |= 0x00000400;
      }
    }

    /**
     * Copies into a fresh LazyStringArrayList, because the initial LazyStringArrayList.EMPTY is
     * shared by every builder. Tracked by bit 0x00004000 of bitField0_.
     */
    public final void ensureRecentUserAvatarsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "87")) {
        return;
      }
      if (!((bitField0_ & 0x00004000) == 0x00004000)) {
        recentUserAvatars_ = new com.google.protobuf.LazyStringArrayList(recentUserAvatars_);
        bitField0_ |= 0x00004000;
      }
    }

    /**
     * Same copy-on-write rule, tracked by bit 0x00000004 of bitField0_. clearSingers resets this
     * bit.
     */
    public final void ensureSingersIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "31")) {
        return;
      }
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        singers_ = new ArrayList<ProtoBriefUser>(singers_);
        bitField0_ |= 0x00000004;
      }
    }

    @Override
    @Deprecated
    public Map<Integer, RoomActivityInfo> getActivityInfo() {
      return getActivityInfoMap();
    }

    @Override
    public int getActivityInfoCount() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "106");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return internalGetActivityInfo().getMap().size();
    }

    @Override
    public Map<Integer, RoomActivityInfo> getActivityInfoMap() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "108");
      if (result != PatchProxyResult.class) {
        return (Map<Integer, RoomActivityInfo>) result;
      }
      return internalGetActivityInfo().getMap();
    }

    @Override
    public RoomActivityInfo getActivityInfoOrDefault(int key, RoomActivityInfo defaultValue) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, RoomInfo.Builder.class, "109");
        if (result != PatchProxyResult.class) {
          return (RoomActivityInfo) result;
        }
      }
      Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
      // Checks containsKey before get, so an absent key yields defaultValue, which may itself be
      // null.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public RoomActivityInfo getActivityInfoOrThrow(int key) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, RoomInfo.Builder.class, "110");
        if (result != PatchProxyResult.class) {
          return (RoomActivityInfo) result;
        }
      }
      Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
      // An absent key throws IllegalArgumentException with no message. Callers that expect misses
      // should use containsActivityInfo or getActivityInfoOrDefault.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    @Override
    public long getAdminIds(int index) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.Builder.class, "128");
        if (result != PatchProxyResult.class) {
          return ((Number) result).longValue();
        }
      }
      // An index outside 0..getAdminIdsCount()-1 throws IndexOutOfBoundsException from the list.
      // The boxed Long is unboxed on return.
      return adminIds_.get(index);
    }

    @Override
    public int getAdminIdsCount() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "127");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return adminIds_.size();
    }

    @Override
    public List<Long> getAdminIdsList() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "126");
      if (result != PatchProxyResult.class) {
        return (List<Long>) result;
      }
      // Returns a read-only view over the current list, not a copy. After ensureAdminIdsIsMutable
      // replaces adminIds_ with a new list, an earlier view no longer tracks this builder.
      return Collections.unmodifiableList(adminIds_);
    }

    @Override
    public int getApplyCnt() {
      return applyCnt_;
    }

    @Override
    public int getBgmMode() {
      return bgmMode_;
    }

    @Override
    public RoomEvvaNixInfoOptional getEvvaNixInfoOptional() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "228");
      if (result != PatchProxyResult.class) {
        return (RoomEvvaNixInfoOptional) result;
      }
      if (evvaNixInfoOptionalBuilder_ == null) {
        // An unset field reads as the default instance, never null.
        return evvaNixInfoOptional_ == null ? RoomEvvaNixInfoOptional.getDefaultInstance() : evvaNixInfoOptional_;
      } else {
        // With a field builder present, getMessage() yields a message built from the builder's
        // current state.
        return evvaNixInfoOptionalBuilder_.getMessage();
      }
    }

    public RoomEvvaNixInfoOptional.Builder getEvvaNixInfoOptionalBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "233");
      if (result != PatchProxyResult.class) {
        return (RoomEvvaNixInfoOptional.Builder) result;
      }
      // onChanged() is signalled before the child builder is handed out, because later edits made
      // through that child do not pass through this builder's setters.
      onChanged();
      return getEvvaNixInfoOptionalFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder> getEvvaNixInfoOptionalFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "235");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder>) result;
      }
      // Created on first use and seeded with the current value, or the default instance if unset.
      // It is linked to this builder as parent, so child edits propagate upward. Nulling
      // evvaNixInfoOptional_ afterwards keeps the builder as the only holder of the value.
      if (evvaNixInfoOptionalBuilder_ == null) {
        evvaNixInfoOptionalBuilder_ = new SingleFieldBuilderV3<
                RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder>(
                getEvvaNixInfoOptional(),
                getParentForChildren(),
                isClean());
        evvaNixInfoOptional_ = null;
      }
      return evvaNixInfoOptionalBuilder_;
    }

    @Override
    public RoomEvvaNixInfoOptionalOrBuilder getEvvaNixInfoOptionalOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "234");
      if (result != PatchProxyResult.class) {
        return (RoomEvvaNixInfoOptionalOrBuilder) result;
      }
      // Returns the live builder view when one exists, so no message is built just to read it.
      if (evvaNixInfoOptionalBuilder_ != null) {
        return evvaNixInfoOptionalBuilder_.getMessageOrBuilder();
      } else {
        return evvaNixInfoOptional_ == null ?
            RoomEvvaNixInfoOptional.getDefaultInstance() : evvaNixInfoOptional_;
      }
    }

    @Override
    public long getContributeKey() {
      return contributeKey_;
    }

    @Override
    public int getContributeScene() {
      return contributeScene_;
    }

    @Override
    public int getCreateType() {
      return createType_;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.roomInfoDescriptor;
    }

    @Override
    public boolean getEnableMicQueue() {
      return enableMicQueue_;
    }

    @Override
    public int getFreeGiftIntervalSeconds() {
      return freeGiftIntervalSeconds_;
    }

    @Override
    public long getHotScore() {
      return hotScore_;
    }

    @Override
    public ProtoRoomLevel getLevelInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "115");
      if (result != PatchProxyResult.class) {
        return (ProtoRoomLevel) result;
      }
      if (levelInfoBuilder_ == null) {
        return levelInfo_ == null ? ProtoRoomLevel.getDefaultInstance() : levelInfo_;
      } else {
        return levelInfoBuilder_.getMessage();
      }
    }

    public ProtoRoomLevel.Builder getLevelInfoBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "120");
      if (result != PatchProxyResult.class) {
        return (ProtoRoomLevel.Builder) result;
      }
      // As with blind-date info, listeners are told before the child builder escapes.
      onChanged();
      return getLevelInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder>
    getLevelInfoFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "122");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder>) result;
      }
      // Lazily replaces levelInfo_ with a field builder seeded from getLevelInfo(). levelInfo_
      // stays null from then on until clearLevelInfo drops the builder.
      if (levelInfoBuilder_ == null) {
        levelInfoBuilder_ = new SingleFieldBuilderV3<
                ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder>(
                getLevelInfo(),
                getParentForChildren(),
                isClean());
        levelInfo_ = null;
      }
      return levelInfoBuilder_;
    }

    @Override
    public ProtoRoomLevelOrBuilder getLevelInfoOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "121");
      if (result != PatchProxyResult.class) {
        return (ProtoRoomLevelOrBuilder) result;
      }
      if (levelInfoBuilder_ != null) {
        return levelInfoBuilder_.getMessageOrBuilder();
      } else {
        return levelInfo_ == null ?
            ProtoRoomLevel.getDefaultInstance() : levelInfo_;
      }
    }
  }
}
