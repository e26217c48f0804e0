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
 * Immutable snapshot of a brief user record. Each message-typed field is null when unset, and each
 * list field holds its entries as given.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {
  /**
   * Typed Object because the builder stores either a String or the raw ByteString here. Readers
   * must handle both forms.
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

  public boolean hideWealth_;

  public volatile Object skinUrl_;

  public volatile Object guardMedalUrl_;

  public long horseSkuId_;

  public boolean greatRoomOwner_;

  public boolean paidVip_;

  public long enterSkinSkuId_;

  /**
   * Repeated message field. The builder shares Collections.emptyList() until its first write.
   */
  public List<UserBoardInfo> boardInfo_;

  public int gender_;

  public volatile Object annualLabel_;

  public boolean potentialRmb_;

  public List<UserHonorMedal> userHonorMedal_;

  public long shadowUid_;

  public boolean mysteriousSet_;

  public int karaokeSingPosition_;

  public boolean pseudoSinger_;

  public long micJoinTime_;

  /**
   * Null means the label is absent. The builder starts it as null for the same reason.
   */
  public LabelImageInfo selleNixLabel_;

  public SingScore singScore_;

  public LabelImageInfo lordeRioLabel_;

  /**
   * Mutable builder for ProtoBriefUser. Every setter returns this so calls can be chained. Each
   * one calls onChanged so a parent builder that owns this one hears about the edit.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProtoBriefUserOrBuilder {
    /**
     * String fields start as "" and never hold null. Every String and ByteString setter rejects
     * null with a NullPointerException.
     */
    public Object nickName_ = "";

    public Object avatar_ = "";

    public boolean newbie_;

    public boolean mvp_;

    public boolean micOpen_;

    public boolean singing_;

    public boolean offline_;

    public int singPosition_;

    public boolean roomOwner_;

    public int followStatus_;

    public boolean admin_;

    public boolean hideWealth_;

    public Object skinUrl_ = "";

    public Object guardMedalUrl_ = "";

    public long horseSkuId_;

    public boolean greatRoomOwner_;

    public boolean paidVip_;

    public long enterSkinSkuId_;

    /**
     * Starts as the shared immutable empty list. Writes must go through ensureBoardInfoIsMutable
     * first, because set on this list throws UnsupportedOperationException.
     */
    public List<UserBoardInfo> boardInfo_ = Collections.emptyList();

    /**
     * Once this builder exists, it owns the entries and boardInfo_ is no longer the live copy. The
     * setters check it first.
     */
    public RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;

    public int gender_;

    public Object annualLabel_ = "";

    public boolean potentialRmb_;

    public List<UserHonorMedal> userHonorMedal_ = Collections.emptyList();

    public RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_;

    public long shadowUid_;

    public boolean mysteriousSet_;

    public int karaokeSingPosition_;

    public boolean pseudoSinger_;

    public long micJoinTime_;

    /**
     * Message fields have two homes: the plain field, or the nested builder once it exists. Only
     * one of them is authoritative at a time.
     */
    public LabelImageInfo selleNixLabel_ = null;

    public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> selleNixLabelBuilder_;

    public SingScore singScore_ = null;

    public SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder> singScoreBuilder_;

    public LabelImageInfo lordeRioLabel_ = null;

    public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> lordeRioLabelBuilder_;

    public Builder setNickName(String value) {
      // Robust hot-patch hook: a patched implementation's result replaces this method's work.
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      // PatchProxyResult.class is the sentinel for "no patch applied". Any other result is
      // returned as is, including null, and the normal body is skipped.
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // The null check runs after the patch hook, so a patch also sees null arguments.
      if (value == null) {
        throw new NullPointerException();
      }
      
      nickName_ = value;
      onChanged();
      return this;
    }

    public Builder setNickNameBytes(
        ByteString value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before storing them. A failed check leaves
      // nickName_ unchanged and skips onChanged. The bytes are kept without being decoded.
      checkByteStringIsUtf8(value);
      nickName_ = value;
      onChanged();
      return this;
    }

    public Builder setAvatar(String value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      
      avatar_ = value;
      onChanged();
      return this;
    }

    public Builder setAvatarBytes(
        ByteString value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      avatar_ = value;
      onChanged();
      return this;
    }

    public Builder setNewbie(boolean value) {
      // Primitive setters consult the hook only when isSupport reports patching for this class.
      // Otherwise they assign directly.
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      newbie_ = value;
      onChanged();
      return this;
    }

    /**
     * Deprecated setters like this one have no patch hook, so a patch cannot replace them.
     */
    @Deprecated
    public Builder setMvp(boolean value) {
      
      mvp_ = value;
      onChanged();
      return this;
    }

    public Builder setMicOpen(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "30");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      micOpen_ = value;
      onChanged();
      return this;
    }

    public Builder setSinging(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      singing_ = value;
      onChanged();
      return this;
    }

    public Builder setOffline(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "34");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      offline_ = value;
      onChanged();
      return this;
    }

    public Builder setSingPosition(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "36");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      singPosition_ = value;
      onChanged();
      return this;
    }

    public Builder setRoomOwner(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "38");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      roomOwner_ = value;
      onChanged();
      return this;
    }

    public Builder setFollowStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "40");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      followStatus_ = value;
      onChanged();
      return this;
    }

    public Builder setAdmin(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "42");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      admin_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setHideWealth(boolean value) {
      
      hideWealth_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setSkinUrl(String value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      
      skinUrl_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setSkinUrlBytes(
        ByteString value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      skinUrl_ = value;
      onChanged();
      return this;
    }

    public Builder setGuardMedalUrl(String value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "51");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      
      guardMedalUrl_ = value;
      onChanged();
      return this;
    }

    public Builder setGuardMedalUrlBytes(
        ByteString value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "53");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      guardMedalUrl_ = value;
      onChanged();
      return this;
    }

    public Builder setHorseSkuId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "54");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      horseSkuId_ = value;
      onChanged();
      return this;
    }

    public Builder setGreatRoomOwner(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "56");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      greatRoomOwner_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setPaidVip(boolean value) {
      
      paidVip_ = value;
      onChanged();
      return this;
    }

    public Builder setEnterSkinSkuId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "58");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      enterSkinSkuId_ = value;
      onChanged();
      return this;
    }

    /**
     * Replaces the element at index. The index must already exist, since set never appends. This
     * setter has no patch hook, unlike setUserHonorMedal.
     */
    @Deprecated
    public Builder setBoardInfo(int index, UserBoardInfo value) {
      // Without a nested repeated builder, the plain list is authoritative, so null is rejected
      // here before the list is touched.
      if (boardInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Must come before set, so the write goes to a list this builder owns rather than the
        // shared empty list.
        ensureBoardInfoIsMutable();
        boardInfo_.set(index, value);
        onChanged();
      } else {
        // With a nested repeated builder, it holds the entries, and this call writes through it
        // instead of boardInfo_.
        boardInfoBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setGender(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "62");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      gender_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setAnnualLabel(String value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      
      annualLabel_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setAnnualLabelBytes(
        ByteString value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      annualLabel_ = value;
      onChanged();
      return this;
    }

    public Builder setPotentialRmb(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "84");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      potentialRmb_ = value;
      onChanged();
      return this;
    }

    /**
     * The index and value reach the patch hook together. A patched result skips both the null
     * check and the write.
     */
    public Builder setUserHonorMedal(
        int index, UserHonorMedal value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyTwoRefs(index, value, this, Builder.class, "90");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      // Same two-path rule as setBoardInfo: the plain list when no nested builder exists,
      // otherwise the nested builder.
      if (userHonorMedalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.set(index, value);
        onChanged();
      } else {
        userHonorMedalBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setShadowUid(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "106");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      shadowUid_ = value;
      onChanged();
      return this;
    }

    public Builder setMysteriousSet(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "108");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      mysteriousSet_ = value;
      onChanged();
      return this;
    }

    public Builder setKaraokeSingPosition(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "110");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      karaokeSingPosition_ = value;
      onChanged();
      return this;
    }

    public Builder setPseudoSinger(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "120");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      pseudoSinger_ = value;
      onChanged();
      return this;
    }

    /**
     * Stored as a raw long with no range check. Zero is also the value of a builder that never set
     * it.
     */
    public Builder setMicJoinTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "122");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      micJoinTime_ = value;
      onChanged();
      return this;
    }

    public Builder setSelleNixLabel(LabelImageInfo value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "113");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // When no nested builder exists, the plain field takes the value and must not be null. After
      // a nested builder is created, selleNixLabel_ is no longer read here.
      if (selleNixLabelBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        selleNixLabel_ = value;
        onChanged();
      } else {
        // Routes the value through the nested builder so that open child builders stay consistent
        // with the new message.
        selleNixLabelBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setSingScore(SingScore value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "77");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // Same two-path rule as setSelleNixLabel: plain field first, nested builder once it
      // exists.
      if (singScoreBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        singScore_ = value;
        onChanged();
      } else {
        singScoreBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setLordeRioLabel(LabelImageInfo value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "67");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // Same two-path rule as setSelleNixLabel, applied to lordeRioLabel_ and its own nested
      // builder.
      if (lordeRioLabelBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        lordeRioLabel_ = value;
        onChanged();
      } else {
        lordeRioLabelBuilder_.setMessage(value);
      }
      return this;
    }
  }
}
