package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Map;

/**
 * Room info message. The Builder exposes accessors for the room's singular sub-messages
 * and its play mode background.
 */
public final class RoomInfo extends GeneratedMessageV3 implements RoomInfoOrBuilder {
  public ProtoBriefUser owner_;
  public int pickedMusicCnt_;
  public PlayModeInfo playModeInfo_;
  public RoomPkInfoOptional pkInfoOptional_;
  public int listenerCnt_;
  public MultiRedBagInfo multiRedBagInfo_;
  public ProtoPlayingInfo playingInfo_;
  public PopularityBoardEffect popularityBoardEffect_;
  public PrileTecMode prileTecMode_;
  // Holds either a String or a ByteString.
  public volatile Object playModeBackground_;

  /**
   * Each singular sub-message is kept in one of two places: its plain field or its
   * SingleFieldBuilderV3. Once the field builder exists, the plain field is set to null and reads
   * go to the builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomInfoOrBuilder {

    /**
     * null means unset; getOwner() reports it as the default instance.
     */
    public ProtoBriefUser owner_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> ownerBuilder_;
    public PlayModeInfo playModeInfo_ = null;
    public SingleFieldBuilderV3<
        PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder> playModeInfoBuilder_;
    /**
     * <pre>
     * pk信息
     * </pre>
     */
    public RoomPkInfoOptional pkInfoOptional_ = null;
    public SingleFieldBuilderV3<
        RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder> pkInfoOptionalBuilder_;
    public int listenerCnt_;
    /**
     * <pre>
     *直播间红包信息
     * </pre>
     */
    public MultiRedBagInfo multiRedBagInfo_ = null;
    public SingleFieldBuilderV3<
        MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder> multiRedBagInfoBuilder_;
    /**
     * <pre>
     *麦上用户播放模式
     * </pre>
     */
    public ProtoPlayingInfo playingInfo_ = null;
    public SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;
    /**
     * <pre>
     *房间人气表现信息
     * </pre>
     */
    public PopularityBoardEffect popularityBoardEffect_ = null;
    public SingleFieldBuilderV3<
        PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder> popularityBoardEffectBuilder_;
    /**
     * <pre>
     *直播间pk模式
     * </pre>
     */
    public PrileTecMode prileTecMode_ = null;
    public SingleFieldBuilderV3<
        PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder> prileTecModeBuilder_;

    public int pickedMusicCnt_;

    // Holds either a String or a ByteString.
    public Object playModeBackground_ = "";

    @Override
    public int getListenerCnt() {
      return listenerCnt_;
    }

    @Override
    public PrileTecMode getPrileTecMode() {
      // Patch hook. Any result other than the PatchProxyResult.class marker becomes the method's
      // result, and the code below runs only when no patch answers. Each method passes its own key
      // string.
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "220");
      if (o != PatchProxyResult.class) {
        return (PrileTecMode) o;
      }
      if (prileTecModeBuilder_ == null) {
        // Never returns null: an unset field reads as the default instance, not as null.
        return prileTecMode_ == null ? PrileTecMode.getDefaultInstance() : prileTecMode_;
      } else {
        return prileTecModeBuilder_.getMessage();
      }
    }

    public PrileTecMode.Builder getPrileTecModeBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "225");
      if (o != PatchProxyResult.class) {
        return (PrileTecMode.Builder) o;
      }
      // Marks this builder changed before handing out a mutable child builder, since the caller
      // can edit that child directly without going through a setter.
      onChanged();
      return getPrileTecModeFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder>
    getPrileTecModeFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "227");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Created only on first use and seeded with the current value, so a message set earlier is
      // carried into the builder rather than lost. getPrileTecMode() has to run before prileTecMode_
      // is cleared; in the other order the seed would be the default instance.
      if (prileTecModeBuilder_ == null) {
        // getParentForChildren() lets edits made through the child reach this builder, and
        // isClean() passes on whether this builder has pending changes.
        prileTecModeBuilder_ = new SingleFieldBuilderV3<
            PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder>(
                getPrileTecMode(),
                getParentForChildren(),
                isClean());
        // From here on the field builder is the only holder of the value. Every accessor checks
        // prileTecModeBuilder_ first, so a value left in prileTecMode_ would never be read.
        prileTecMode_ = null;
      }
      return prileTecModeBuilder_;
    }

    @Override
    public PrileTecModeOrBuilder getPrileTecModeOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "226");
      if (o != PatchProxyResult.class) {
        return (PrileTecModeOrBuilder) o;
      }
      // Gives a read view of the child builder without calling getMessage(), which getPrileTecMode()
      // uses on this path.
      if (prileTecModeBuilder_ != null) {
        return prileTecModeBuilder_.getMessageOrBuilder();
      } else {
        return prileTecMode_ == null ?
            PrileTecMode.getDefaultInstance() : prileTecMode_;
      }
    }

    @Override
    public MultiRedBagInfo getMultiRedBagInfo() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "194");
      if (o != PatchProxyResult.class) {
        return (MultiRedBagInfo) o;
      }
      // Reads the plain field only while no field builder exists; after
      // getMultiRedBagInfoFieldBuilder() has run, the value comes from the builder.
      if (multiRedBagInfoBuilder_ == null) {
        return multiRedBagInfo_ == null ? MultiRedBagInfo.getDefaultInstance() : multiRedBagInfo_;
      } else {
        return multiRedBagInfoBuilder_.getMessage();
      }
    }

    public MultiRedBagInfo.Builder getMultiRedBagInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "199");
      if (o != PatchProxyResult.class) {
        return (MultiRedBagInfo.Builder) o;
      }
      // onChanged() runs first because the returned child builder can be edited without any
      // further call on this builder.
      onChanged();
      return getMultiRedBagInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder>
    getMultiRedBagInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "201");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Same order as getPrileTecModeFieldBuilder(): the current value is read into the new builder
      // before multiRedBagInfo_ is cleared.
      if (multiRedBagInfoBuilder_ == null) {
        multiRedBagInfoBuilder_ = new SingleFieldBuilderV3<
            MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder>(
                getMultiRedBagInfo(),
                getParentForChildren(),
                isClean());
        multiRedBagInfo_ = null;
      }
      return multiRedBagInfoBuilder_;
    }

    @Override
    public MultiRedBagInfoOrBuilder getMultiRedBagInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "200");
      if (o != PatchProxyResult.class) {
        return (MultiRedBagInfoOrBuilder) o;
      }
      if (multiRedBagInfoBuilder_ != null) {
        return multiRedBagInfoBuilder_.getMessageOrBuilder();
      } else {
        return multiRedBagInfo_ == null ?
            MultiRedBagInfo.getDefaultInstance() : multiRedBagInfo_;
      }
    }

    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Integer, RoomActivityInfo>
    getMutableActivityInfo() {
      return internalGetMutableActivityInfo().getMutableMap();
    }

    @Override
    public ProtoBriefUser getOwner() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      // Reads owner_ only while ownerBuilder_ is null; an unset owner reads as the default
      // instance.
      if (ownerBuilder_ == null) {
        return owner_ == null ? ProtoBriefUser.getDefaultInstance() : owner_;
      } else {
        return ownerBuilder_.getMessage();
      }
    }

    public ProtoBriefUser.Builder getOwnerBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) o;
      }
      // onChanged() runs first because the returned owner builder can be edited without any
      // further call on this builder.
      onChanged();
      return getOwnerFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
    getOwnerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Same order as getPrileTecModeFieldBuilder(): getOwner() seeds the builder before owner_ is
      // cleared.
      if (ownerBuilder_ == null) {
        ownerBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getOwner(),
                getParentForChildren(),
                isClean());
        owner_ = null;
      }
      return ownerBuilder_;
    }

    @Override
    public ProtoBriefUserOrBuilder getOwnerOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) o;
      }
      if (ownerBuilder_ != null) {
        return ownerBuilder_.getMessageOrBuilder();
      } else {
        return owner_ == null ?
            ProtoBriefUser.getDefaultInstance() : owner_;
      }
    }

    @Override
    public int getPickedMusicCnt() {
      return pickedMusicCnt_;
    }

    @Override
    public RoomPkInfoOptional getPkInfoOptional() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "176");
      if (o != PatchProxyResult.class) {
        return (RoomPkInfoOptional) o;
      }
      // Reads the plain field only while no field builder exists; an unset value reads as the
      // default instance.
      if (pkInfoOptionalBuilder_ == null) {
        return pkInfoOptional_ == null ? RoomPkInfoOptional.getDefaultInstance() : pkInfoOptional_;
      } else {
        return pkInfoOptionalBuilder_.getMessage();
      }
    }

    public RoomPkInfoOptional.Builder getPkInfoOptionalBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "181");
      if (o != PatchProxyResult.class) {
        return (RoomPkInfoOptional.Builder) o;
      }
      onChanged();
      return getPkInfoOptionalFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder>
    getPkInfoOptionalFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "183");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Seeds from getPkInfoOptional() before pkInfoOptional_ is cleared, so an earlier value
      // survives.
      if (pkInfoOptionalBuilder_ == null) {
        pkInfoOptionalBuilder_ = new SingleFieldBuilderV3<
            RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder>(
                getPkInfoOptional(),
                getParentForChildren(),
                isClean());
        pkInfoOptional_ = null;
      }
      return pkInfoOptionalBuilder_;
    }

    @Override
    public RoomPkInfoOptionalOrBuilder getPkInfoOptionalOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "182");
      if (o != PatchProxyResult.class) {
        return (RoomPkInfoOptionalOrBuilder) o;
      }
      if (pkInfoOptionalBuilder_ != null) {
        return pkInfoOptionalBuilder_.getMessageOrBuilder();
      } else {
        return pkInfoOptional_ == null ?
            RoomPkInfoOptional.getDefaultInstance() : pkInfoOptional_;
      }
    }

    @Override
    public String getPlayModeBackground() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "236");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = playModeBackground_;
      // The field holds a String or a ByteString. The first String read decodes the bytes and
      // keeps the String in their place, so later calls skip decoding.
      if (!(ref instanceof String)) {
        // Byte sequences that are not valid UTF-8 come back with replacement characters, and that
        // String then replaces the original bytes.
        String s = ((ByteString) ref).toStringUtf8();
        playModeBackground_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString getPlayModeBackgroundBytes() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "237");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = playModeBackground_;
      // Mirror of getPlayModeBackground(): encodes once and keeps the ByteString, so the field
      // switches form depending on which getter ran last.
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        playModeBackground_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public PlayModeInfo getPlayModeInfo() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "135");
      if (o != PatchProxyResult.class) {
        return (PlayModeInfo) o;
      }
      // Reads the plain field only while no field builder exists; an unset value reads as the
      // default instance.
      if (playModeInfoBuilder_ == null) {
        return playModeInfo_ == null ? PlayModeInfo.getDefaultInstance() : playModeInfo_;
      } else {
        return playModeInfoBuilder_.getMessage();
      }
    }

    public PlayModeInfo.Builder getPlayModeInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "140");
      if (o != PatchProxyResult.class) {
        return (PlayModeInfo.Builder) o;
      }
      onChanged();
      return getPlayModeInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder>
    getPlayModeInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "142");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Seeds from getPlayModeInfo() before playModeInfo_ is cleared, so an earlier value
      // survives.
      if (playModeInfoBuilder_ == null) {
        playModeInfoBuilder_ = new SingleFieldBuilderV3<
            PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder>(
                getPlayModeInfo(),
                getParentForChildren(),
                isClean());
        playModeInfo_ = null;
      }
      return playModeInfoBuilder_;
    }

    @Override
    public PlayModeInfoOrBuilder getPlayModeInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "141");
      if (o != PatchProxyResult.class) {
        return (PlayModeInfoOrBuilder) o;
      }
      if (playModeInfoBuilder_ != null) {
        return playModeInfoBuilder_.getMessageOrBuilder();
      } else {
        return playModeInfo_ == null ?
            PlayModeInfo.getDefaultInstance() : playModeInfo_;
      }
    }

    @Override
    public ProtoPlayingInfo getPlayingInfo() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "204");
      if (o != PatchProxyResult.class) {
        return (ProtoPlayingInfo) o;
      }
      // Reads the plain field only while no field builder exists; an unset value reads as the
      // default instance.
      if (playingInfoBuilder_ == null) {
        return playingInfo_ == null ? ProtoPlayingInfo.getDefaultInstance() : playingInfo_;
      } else {
        return playingInfoBuilder_.getMessage();
      }
    }

    public ProtoPlayingInfo.Builder getPlayingInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "209");
      if (o != PatchProxyResult.class) {
        return (ProtoPlayingInfo.Builder) o;
      }
      onChanged();
      return getPlayingInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>
    getPlayingInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "211");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Seeds from getPlayingInfo() before playingInfo_ is cleared, so an earlier value survives.
      if (playingInfoBuilder_ == null) {
        playingInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>(
                getPlayingInfo(),
                getParentForChildren(),
                isClean());
        playingInfo_ = null;
      }
      return playingInfoBuilder_;
    }

    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "210");
      if (o != PatchProxyResult.class) {
        return (ProtoPlayingInfoOrBuilder) o;
      }
      if (playingInfoBuilder_ != null) {
        return playingInfoBuilder_.getMessageOrBuilder();
      } else {
        return playingInfo_ == null ?
            ProtoPlayingInfo.getDefaultInstance() : playingInfo_;
      }
    }

    @Override
    public PopularityBoardEffect getPopularityBoardEffect() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "212");
      if (o != PatchProxyResult.class) {
        return (PopularityBoardEffect) o;
      }
      // Reads the plain field only while no field builder exists; an unset value reads as the
      // default instance.
      if (popularityBoardEffectBuilder_ == null) {
        return popularityBoardEffect_ == null ? PopularityBoardEffect.getDefaultInstance()
            : popularityBoardEffect_;
      } else {
        return popularityBoardEffectBuilder_.getMessage();
      }
    }

    public PopularityBoardEffect.Builder getPopularityBoardEffectBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "217");
      if (o != PatchProxyResult.class) {
        return (PopularityBoardEffect.Builder) o;
      }
      onChanged();
      return getPopularityBoardEffectFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder>
    getPopularityBoardEffectFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "219");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Seeds from getPopularityBoardEffect() before popularityBoardEffect_ is cleared, so an
      // earlier value survives.
      if (popularityBoardEffectBuilder_ == null) {
        popularityBoardEffectBuilder_ = new SingleFieldBuilderV3<
            PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder>(
                getPopularityBoardEffect(),
                getParentForChildren(),
                isClean());
        popularityBoardEffect_ = null;
      }
      return popularityBoardEffectBuilder_;
    }
  }

}
