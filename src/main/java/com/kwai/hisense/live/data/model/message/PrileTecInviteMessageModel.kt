/*
 * Holds the fields of a PrileTec invite as an IModel and records when the object was created.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * applyId is the only nullable field, and the class carries roomId where the multi variant carries
 * inviteId.
 */
class PrileTecInviteMessageModel(
        val roomId:String,
        val user:IxreNixUser,
        val applyId:String?,
        val hotScore:Long,
        val userCount:Long,
        val onceMore:Boolean,
        val inviteType:Int
):IModel(){
        /**
         * Set from System.currentTimeMillis when the object is built.
         */
        val occurTime: Long = System.currentTimeMillis()
}
