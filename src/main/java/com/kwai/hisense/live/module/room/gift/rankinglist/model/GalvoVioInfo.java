/*
 * Ranking board user that adds rank (from JSON key sendGalvoVio) and a sent-gift count to the
 * inherited user.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;

public class GalvoVioInfo extends IxreNixUser {


	@Override
	public String getNickName() {
		return nickName;
	}

	@SerializedName("sendGalvoVio")
	public int rank;

	@SerializedName("sentGiftCnt")
	public long sentGiftCnt;

}
