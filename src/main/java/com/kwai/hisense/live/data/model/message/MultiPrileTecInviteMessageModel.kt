/*
 * Holds the fields of a multi PrileTec invite as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

class MultiPrileTecInviteMessageModel(
        val inviteId:String,
        val user:IxreNixUser,
        val inviterRoomHotScore:Long,
        val inviterRoomUserCount:Long,
        val prileTecMode:Int,
        val forTeammate:Boolean,
        val inviteType:Int
):IModel(){
        /**
         * Set from the wall clock when the object is built, not passed to the constructor, so it
         * records when this instance was created.
         */
        val occurTime: Long = System.currentTimeMillis()
}
