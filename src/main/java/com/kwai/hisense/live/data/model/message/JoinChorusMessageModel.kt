/*
 * Wraps the list of user ids carried by a join-chorus message in an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class JoinChorusMessageModel(
    val userIdList: ArrayList<String>
) : IModel()
