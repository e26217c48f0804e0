/*
 * Immutable IModel payload holding one non-null IxreNixUser; data class gives value equality.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class CancelApplyMessageModel(val user: IxreNixUser) : IModel() {
}
