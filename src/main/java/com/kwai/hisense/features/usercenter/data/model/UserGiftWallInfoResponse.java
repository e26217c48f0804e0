/*
 * Holds one page of a user's gift wall: a total amount, a count and a card list for each of three
 * tiers (golden, silvery, common), a paging cursor and the owner's AuthorInfo. The constructor
 * sets the four counts to 0, while cursor, user info and lists start null. The TYPE_CARD constants
 * number the tiers 1 to 3; no code here ties them to the lists. Getters return fields directly,
 * and list getters cast the stored List<? extends KtvGiftCard> to List<KtvGiftCard>.
 */
package com.kwai.hisense.features.usercenter.data.model;

import com.zalmevik.framework.common.model.ktv.KtvGiftCard;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserGiftWallInfoResponse extends BaseItem {
	public static final int TYPE_CARD_GOLDEN = 1;
	public static final int TYPE_CARD_SILVERY = 2;
	public static final int TYPE_CARD_COMMON = 3;
	@NotNull
	public static final PkFragmentBuilder Companion = new PkFragmentBuilder();
	@Nullable
	public Integer totalGiftAmount;
	@Nullable
	public Integer goldenCount;
	@Nullable
	public Integer silveryCount;
	@Nullable
	public Integer commonCount;
	@Nullable
	public String cursor;
	@Nullable
	public AuthorInfo userInfo;
	@Nullable
	public List<? extends KtvGiftCard> goldenCards;
	@Nullable
	public List<? extends KtvGiftCard> silveryCards;
	@Nullable
	public List<? extends KtvGiftCard> commonCards;

	/**
	 * Counts start at 0 rather than null so a fresh object reads as an empty wall; setters can
	 * still store null, so unboxing a getter result needs a check.
	 */
	public UserGiftWallInfoResponse() {
		this.totalGiftAmount = 0;
		this.goldenCount = 0;
		this.silveryCount = 0;
		this.commonCount = 0;
	}

	@Nullable
	public final Integer getTotalGiftAmount() {
		return this.totalGiftAmount;
	}

	@Nullable
	public final Integer getGoldenCount() {
		return this.goldenCount;
	}

	@Nullable
	public final Integer getSilveryCount() {
		return this.silveryCount;
	}

	@Nullable
	public final Integer getCommonCount() {
		return this.commonCount;
	}

	@Nullable
	public final String getCursor() {
		return this.cursor;
	}

	@Nullable
	public final AuthorInfo getUserInfo() {
		return this.userInfo;
	}

	@Nullable
	public final List<KtvGiftCard> getGoldenCards() {
		// Returns the stored list itself under an unchecked cast, with no copy, so changes made
		// through it reach this object; null stays null.
		return (List<KtvGiftCard>) this.goldenCards;
	}

	@Nullable
	public final List<KtvGiftCard> getSilveryCards() {
		return (List<KtvGiftCard>) this.silveryCards;
	}

	@Nullable
	public final List<KtvGiftCard> getCommonCards() {
		return (List<KtvGiftCard>) this.commonCards;
	}

	public final void setTotalGiftAmount(@Nullable Integer totalGiftAmount) {
		this.totalGiftAmount = totalGiftAmount;
	}

	public final void setGoldenCount(@Nullable Integer goldenCount) {
		this.goldenCount = goldenCount;
	}

	public final void setSilveryCount(@Nullable Integer silveryCount) {
		this.silveryCount = silveryCount;
	}

	public final void setCommonCount(@Nullable Integer commonCount) {
		this.commonCount = commonCount;
	}

	public final void setCursor(@Nullable String cursor) {
		this.cursor = cursor;
	}

	public final void setUserInfo(@Nullable AuthorInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Accepts a list of any KtvGiftCard subtype and keeps that same list, not a copy.
	 */
	public final void setGoldenCards(@Nullable List<? extends KtvGiftCard> goldenCards) {
		this.goldenCards = goldenCards;
	}

	public final void setSilveryCards(@Nullable List<? extends KtvGiftCard> silveryCards) {
		this.silveryCards = silveryCards;
	}

	public final void setCommonCards(@Nullable List<? extends KtvGiftCard> commonCards) {
		this.commonCards = commonCards;
	}

	public static final class PkFragmentBuilder {
		public PkFragmentBuilder() {
		}
	}
}
