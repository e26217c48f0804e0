/*
 * Gson wrapper for joining a chorus that holds a single user read from the JSON key "self".
 */
package com.kwai.hisense.live.module.room.playmode.chorus.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JoinChorusInfo extends BaseItem {
	
	@SerializedName("self")
	public IxreNixUser self;
	
}
