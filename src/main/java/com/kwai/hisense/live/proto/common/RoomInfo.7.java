package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Protobuf message for room state. Its Builder assembles one field by field: sub-messages are
 * merged or set, and list fields are copied before their first write.
 */
public final class RoomInfo extends GeneratedMessageV3 implements RoomInfoOrBuilder {

  public List<ProtoBriefUser> singers_;
  public int applyCnt_;
  public int createType_;
  public List<Long> adminIds_;
  public int bgmMode_;
  public int contributeScene_;
  public long contributeKey_;
  public MultiRedBagInfo multiRedBagInfo_;
  public RoomEvvaNixInfoOptional evvaNixInfoOptional_;
  public PopularityBoardEffect popularityBoardEffect_;
  public ProtoPlayingInfo playingInfo_;
  public RedBagInfo redBagInfo_;
  public RoomPkInfoOptional pkInfoOptional_;
  public ProtoScreenInfo screenInfo_;
  public RoomSceneInfo sceneInfo_;
  public RoomVoteInfo voteInfo_;
  public PlayModeInfo playModeInfo_;
  public SingingInfo singing_;
  public ProtoBriefUser owner_;

  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomInfoOrBuilder {

    public int applyCnt_;
    public int bgmMode_;
    public SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder> evvaNixInfoOptionalBuilder_;
    public long contributeKey_;
    public int contributeScene_;
    public int createType_;
    public SingleFieldBuilderV3<
        MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder> multiRedBagInfoBuilder_;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> ownerBuilder_;
    public SingleFieldBuilderV3<
        RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder> pkInfoOptionalBuilder_;
    public SingleFieldBuilderV3<
        PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder> playModeInfoBuilder_;
    public SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;
    public SingleFieldBuilderV3<
        PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder> popularityBoardEffectBuilder_;
    public SingleFieldBuilderV3<
        RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> redBagInfoBuilder_;
    public SingleFieldBuilderV3<
        RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder> sceneInfoBuilder_;
    public SingleFieldBuilderV3<
        ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder> screenInfoBuilder_;
    public RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singersBuilder_;
    public SingleFieldBuilderV3<
        SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
    public SingleFieldBuilderV3<
        RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder> voteInfoBuilder_;
    /**
     * Each message field has a plain value and a field builder. While the builder is null the
     * plain value holds the state; once it exists the builder does. Null here means unset.
     */
    public ProtoBriefUser owner_ = null;
    /**
     * Starts as the shared immutable empty list, so it must be replaced by a mutable copy before
     * any write.
     */
    public List<ProtoBriefUser> singers_ = Collections.emptyList();
    public SingingInfo singing_ = null;
    public List<Long> adminIds_ = Collections.emptyList();
    public PlayModeInfo playModeInfo_ = null;
    public RoomVoteInfo voteInfo_ = null;
    public RoomSceneInfo sceneInfo_ = null;
    public ProtoScreenInfo screenInfo_ = null;
    public RoomPkInfoOptional pkInfoOptional_ = null;
    public RedBagInfo redBagInfo_ = null;
    public MultiRedBagInfo multiRedBagInfo_ = null;
    public ProtoPlayingInfo playingInfo_ = null;
    public PopularityBoardEffect popularityBoardEffect_ = null;
    public RoomEvvaNixInfoOptional evvaNixInfoOptional_ = null;

    // Every method first lets a hot-fix patch take over through PatchProxy; a non-sentinel result is returned as is.
    public Builder setApplyCnt(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "71");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      // Stored without a range check; any int, including 0 or a negative, is accepted.
      applyCnt_ = value;
      onChanged();
      return this;
    }

    public Builder setCreateType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "102");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      createType_ = value;
      onChanged();
      return this;
    }

    public Builder putActivityInfo(int key, RoomActivityInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "113");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      // A null value fails here with NullPointerException before the map is touched. The key needs
      // no check because an int cannot be null.
      Objects.requireNonNull(value);
      internalGetMutableActivityInfo().getMutableMap().put(key, value);
      return this;
    }

    public Builder putAllActivityInfo(Map<Integer, RoomActivityInfo> values) {
      // Also called without the isSupport guard.
      Object r = PatchProxy.applyOneRefs(values, this, Builder.class, "114");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      // Entries whose keys already exist overwrite the current values.
      internalGetMutableActivityInfo().getMutableMap().putAll(values);
      return this;
    }

    public Builder removeActivityInfo(int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(key, this, Builder.class, "112");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      // Map.remove takes an Object, so the int is boxed. Removing a key that is absent leaves the
      // map unchanged.
      internalGetMutableActivityInfo().getMutableMap().remove(Integer.valueOf(key));
      return this;
    }

    /**
     * With no nested builder, an existing owner is merged field by field into a new copy through
     * buildPartial, which skips required-field checks. An unset owner simply takes the passed
     * message by reference. Once ownerBuilder_ exists the merge goes there and owner_ is no longer
     * read. The merge methods below follow the same rule for their own field.
     */
    public Builder mergeOwner(ProtoBriefUser value) {
      // Unlike the setters, this hook has no isSupport guard, so PatchProxy is consulted on every
      // call.
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (ownerBuilder_ == null) {
        if (owner_ != null) {
          owner_ =
            ProtoBriefUser.newBuilder(owner_).mergeFrom(value).buildPartial();
        } else {
          owner_ = value;
        }
        // Only the plain-field branch calls onChanged; the field builder reports its change to
        // this builder itself.
        onChanged();
      } else {
        ownerBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder removeSingers(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(index, this, Builder.class, "43");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      // With singersBuilder_ present the list lives in the repeated field builder, and singers_ is
      // bypassed.
      if (singersBuilder_ == null) {
        // Copy first, since singers_ may still be the immutable empty list. An index outside
        // 0..size-1 throws IndexOutOfBoundsException.
        ensureSingersIsMutable();
        singers_.remove(index);
        onChanged();
      } else {
        singersBuilder_.remove(index);
      }
      return this;
    }

    public Builder mergeSinging(SingingInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "56");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (singingBuilder_ == null) {
        if (singing_ != null) {
          singing_ =
            SingingInfo.newBuilder(singing_).mergeFrom(value).buildPartial();
        } else {
          singing_ = value;
        }
        onChanged();
      } else {
        singingBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder setAdminIds(
        int index, long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "129");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      // Same copy-before-write for adminIds_. set only replaces an existing slot, so the index
      // must be below the current count; with 2 ids only 0 or 1 is valid. The long is boxed into
      // the List<Long>.
      ensureAdminIdsIsMutable();
      adminIds_.set(index, value);
      onChanged();
      return this;
    }

    public Builder mergePlayModeInfo(PlayModeInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "138");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (playModeInfoBuilder_ == null) {
        if (playModeInfo_ != null) {
          playModeInfo_ =
            PlayModeInfo.newBuilder(playModeInfo_).mergeFrom(value).buildPartial();
        } else {
          playModeInfo_ = value;
        }
        onChanged();
      } else {
        playModeInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergeVoteInfo(RoomVoteInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "151");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (voteInfoBuilder_ == null) {
        if (voteInfo_ != null) {
          voteInfo_ =
            RoomVoteInfo.newBuilder(voteInfo_).mergeFrom(value).buildPartial();
        } else {
          voteInfo_ = value;
        }
        onChanged();
      } else {
        voteInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergeSceneInfo(RoomSceneInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "159");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (sceneInfoBuilder_ == null) {
        if (sceneInfo_ != null) {
          sceneInfo_ =
            RoomSceneInfo.newBuilder(sceneInfo_).mergeFrom(value).buildPartial();
        } else {
          sceneInfo_ = value;
        }
        onChanged();
      } else {
        sceneInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergeScreenInfo(ProtoScreenInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "167");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (screenInfoBuilder_ == null) {
        if (screenInfo_ != null) {
          screenInfo_ =
            ProtoScreenInfo.newBuilder(screenInfo_).mergeFrom(value).buildPartial();
        } else {
          screenInfo_ = value;
        }
        onChanged();
      } else {
        screenInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergePkInfoOptional(RoomPkInfoOptional value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "179");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (pkInfoOptionalBuilder_ == null) {
        if (pkInfoOptional_ != null) {
          pkInfoOptional_ =
            RoomPkInfoOptional.newBuilder(pkInfoOptional_).mergeFrom(value).buildPartial();
        } else {
          pkInfoOptional_ = value;
        }
        onChanged();
      } else {
        pkInfoOptionalBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergeRedBagInfo(RedBagInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "189");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (redBagInfoBuilder_ == null) {
        if (redBagInfo_ != null) {
          redBagInfo_ =
            RedBagInfo.newBuilder(redBagInfo_).mergeFrom(value).buildPartial();
        } else {
          redBagInfo_ = value;
        }
        onChanged();
      } else {
        redBagInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergeMultiRedBagInfo(MultiRedBagInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "197");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (multiRedBagInfoBuilder_ == null) {
        if (multiRedBagInfo_ != null) {
          multiRedBagInfo_ =
            MultiRedBagInfo.newBuilder(multiRedBagInfo_).mergeFrom(value).buildPartial();
        } else {
          multiRedBagInfo_ = value;
        }
        onChanged();
      } else {
        multiRedBagInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder setBgmMode(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "202");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      bgmMode_ = value;
      onChanged();
      return this;
    }

    public Builder mergePlayingInfo(ProtoPlayingInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "207");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (playingInfoBuilder_ == null) {
        if (playingInfo_ != null) {
          playingInfo_ =
            ProtoPlayingInfo.newBuilder(playingInfo_).mergeFrom(value).buildPartial();
        } else {
          playingInfo_ = value;
        }
        onChanged();
      } else {
        playingInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder mergePopularityBoardEffect(PopularityBoardEffect value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "215");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (popularityBoardEffectBuilder_ == null) {
        if (popularityBoardEffect_ != null) {
          popularityBoardEffect_ =
            PopularityBoardEffect.newBuilder(popularityBoardEffect_).mergeFrom(value).buildPartial();
        } else {
          popularityBoardEffect_ = value;
        }
        onChanged();
      } else {
        popularityBoardEffectBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder setContributeScene(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "243");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      contributeScene_ = value;
      onChanged();
      return this;
    }

    public Builder setContributeKey(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "245");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      // Any long is accepted as is, with no range check.
      contributeKey_ = value;
      onChanged();
      return this;
    }

    public Builder setEvvaNixInfoOptional(RoomEvvaNixInfoOptional value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "229");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      // Null is rejected only in the plain branch. With a nested builder present, setMessage
      // replaces that builder's whole content rather than merging into it.
      if (evvaNixInfoOptionalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        evvaNixInfoOptional_ = value;
        onChanged();
      } else {
        evvaNixInfoOptionalBuilder_.setMessage(value);
      }

      return this;
    }
  }
}
