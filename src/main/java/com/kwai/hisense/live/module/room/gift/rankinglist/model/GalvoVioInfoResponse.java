/*
 * Gson-mapped page of ranking board users, plus the caller's own rank, user info and total score.
 * isHasMore uses nextCursor to decide whether another page exists.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GalvoVioInfoResponse extends BaseItem {
	@SerializedName("boardUsers")
	public List<GalvoVioInfo> boardUsers = new ArrayList<>();

	@SerializedName("nextCursor")
	public String nextCursor;

	@SerializedName("rank")
	public int rank;

	@SerializedName("userInfo")
	public GalvoVioInfo userInfo;

	@SerializedName("totalScore")
	public long totalScore;

	/**
	 * If PatchProxy returns anything other than PatchProxyResult.class, that value replaces the
	 * result. Otherwise more pages exist only when nextCursor is not null, not empty and not "-1",
	 * so "20" gives true and "-1" gives false.
	 */
	public boolean isHasMore() {
		Object apply = PatchProxy.apply(null, this, GalvoVioInfoResponse.class, "1");
		if (apply != PatchProxyResult.class) {
			return ((Boolean) apply).booleanValue();
		}
		return !"-1".equals(this.nextCursor) && !TextUtils.isEmpty(this.nextCursor);
	}
}
