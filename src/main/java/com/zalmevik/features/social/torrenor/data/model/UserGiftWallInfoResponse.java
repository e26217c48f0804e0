/*
 * Holds a user's gift wall: three separate lists of KtvGiftCard, a total gift amount and the
 * owner's AuthorInfo, all public and nullable with plain getters and setters. The setters accept
 * lists of any KtvGiftCard subtype, and the getters hand the same list back typed as
 * List<KtvGiftCard>. A static Companion instance sits alongside three integer card-type constants.
 */
package com.zalmevik.features.social.torrenor.data.model;

import com.zalmevik.framework.common.model.ktv.KtvGiftCard;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserGiftWallInfoResponse extends BaseItem {

  /**
   * Card tier codes 1, 2 and 3; none of the fields in this class stores one of them.
   */
  public static final int TYPE_CARD_COMMON = 1;
  public static final int TYPE_CARD_SILVERY = 2;
  public static final int TYPE_CARD_GOLDEN = 3;
  @NotNull
  public static final Companion Companion = new Companion(null);
  @Nullable
  public List<? extends KtvGiftCard> commonCards;
  @Nullable
  public List<? extends KtvGiftCard> goldenCards;
  @Nullable
  public List<? extends KtvGiftCard> silveryCards;
  @Nullable
  public Integer totalGiftAmount = 0;
  @Nullable
  public AuthorInfo userInfo;

  @Nullable
  public final List<KtvGiftCard> getCommonCards() {
    // The cast changes only the static type; the same list object passed to setCommonCards comes
    // back, and the golden and silvery getters below work the same way.
    return (List<KtvGiftCard>) commonCards;
  }

  @Nullable
  public final List<KtvGiftCard> getGoldenCards() {
    return (List<KtvGiftCard>) goldenCards;
  }

  @Nullable
  public final List<KtvGiftCard> getSilveryCards() {
    return (List<KtvGiftCard>) silveryCards;
  }

  @Nullable
  public final Integer getTotalGiftAmount() {
    return totalGiftAmount;
  }

  @Nullable
  public final AuthorInfo getUserInfo() {
    return userInfo;
  }

  public final void setCommonCards(@Nullable List<? extends KtvGiftCard> list) {
    commonCards = list;
  }

  public final void setGoldenCards(@Nullable List<? extends KtvGiftCard> list) {
    goldenCards = list;
  }

  public final void setSilveryCards(@Nullable List<? extends KtvGiftCard> list) {
    silveryCards = list;
  }

  public final void setTotalGiftAmount(@Nullable Integer num) {
    totalGiftAmount = num;
  }

  public final void setUserInfo(@Nullable AuthorInfo authorInfo) {
    userInfo = authorInfo;
  }

  /**
   * Carries no state. The marker constructor just delegates to the no-argument one, and the single
   * shared instance is the Companion field above.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
