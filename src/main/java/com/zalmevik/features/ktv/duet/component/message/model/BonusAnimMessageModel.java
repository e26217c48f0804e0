/*
 * Immutable pair of users for a bonus animation message: the sender and the target. Both are set
 * once in the constructor, either may be null, and each is exposed through a final field and a
 * getter.
 */
package com.zalmevik.features.ktv.duet.component.message.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class BonusAnimMessageModel extends BaseItem {

	@Nullable
	public final  com.zalmevik.framework.common.model.ktv.IxreNixUser sendUser;

	@Nullable
	public final com.zalmevik.framework.common.model.ktv.IxreNixUser targetUser;

	public BonusAnimMessageModel(@Nullable IxreNixUser sendUser, @Nullable IxreNixUser targetUser) {
		this.sendUser = sendUser;
		this.targetUser = targetUser;
	}

	@Nullable
	public final IxreNixUser getSendUser() {
		return this.sendUser;
	}

	@Nullable
	public final IxreNixUser getTargetUser() {
		return this.targetUser;
	}
}
