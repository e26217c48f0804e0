/*
 * Holds an optional reply comment and an optional root comment, each an Info record that extends
 * BaseItem.
 */
package com.zalmevik.components.feed.common.model

import com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display.AtParam
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class FeedCmtInfo(
    val replyCmt : Info?,
    val rootCmt : Info?

): BaseItem(){
    /**
     * The mention list, the like and author flags, likeCnt and pinTop are mutable; likeCnt
     * defaults to 0 and pinTop to false.
     */
    data class Info(

        val cmtId : Int,
        var userAtMarkInfos: List<AtParam>?,
        val realUserId: Int,
        val userId: String,
        val nickName: String,
        val content: String,
        val contentType: Int,
        var like : Boolean,
        var author: Boolean,
        var likeCnt: Int = 0,
        var pinTop:Boolean = false,

        ): BaseItem()
}
