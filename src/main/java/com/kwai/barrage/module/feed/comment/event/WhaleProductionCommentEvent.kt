package com.kwai.barrage.module.feed.comment.event

/**
 *  弹幕发布操作对象
 * action:WHALE_OPEN_VOICE_COMMENT_EDIT 唤起 弹幕发布界面事件
 * action:WHALE_PRODUCTION_COMMENT_OPEN 开启 编辑评论事件
 * action:WHALE_PRODUCTION_COMMENT_CLOSE 关闭 编辑评论事件
 */
class WhaleProductionCommentEvent(var action: String = "", val videoId: String = "") {


    /**
     * Values for the action field; the empty default matches none of them.
     */
    companion object {
        //唤起弹幕发布操作
        const val WHALE_OPEN_VOICE_COMMENT_EDIT = "WHALE_OPEN_VOICE_COMMENT_EDIT"
        //开启 弹幕发布
        const val WHALE_PRODUCTION_COMMENT_OPEN = "WHALE_PRODUCTION_COMMENT_OPEN"
        //关闭 弹幕发布
        const val WHALE_PRODUCTION_COMMENT_CLOSE = "WHALE_PRODUCTION_COMMENT_CLOSE"

    }


}
