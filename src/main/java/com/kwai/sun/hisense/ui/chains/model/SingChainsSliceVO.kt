/*
 * Holds one slice of a voice chain, meaning its author, order, status, timing and audio info. It
 * serves as a BarrageItem by mapping its voice id and audio fields to that interface's getters.
 */
package com.kwai.sun.hisense.ui.chains.model

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageItem
import com.kwai.hisense.framework.model.userinfo.AuthorInfo
import com.kwai.sun.hisense.ui.comment.data.AudioInfo
import com.kwai.sun.hisense.util.okhttp.BaseItem

/**
* 声音接龙片段VO
* */

class SingChainsSliceVO : BaseItem(),BarrageItem {
    var author: AuthorInfo? = null//片段上传的用户

    var sliceIdx: Int? = 0//片段顺序

    var voiceId: String? = ""//唯一id
    var audioInfo: AudioInfo? = null//音频信息

    /**
     * Takes the STATUS_* values below; note that singing in progress is -1, not 2.
     */
    var sliceStatus: Int? = 0 //片段状态，0:未开唱 1:抢唱结束 -1:抢唱中

    var begin: Long? = 0//开始时间

    var end : Long? = 0//结束时间

    var localPath: String? = ""

    var offsetTime: Int? = 0

    companion object {
        const val STATUS_NO_SING = 0 //未开唱
        const val STATUS_SING_FINISH = 1 //开唱结束
        const val STATUS_SINGING = -1 //抢唱中
    }

    var startTime :Long? = 0 //开始时间

    /**
     * Falls back to an empty string when voiceId is null.
     */
    override fun barrageId(): String {
        return voiceId?:""
    }

    override fun md5(): String {
        return audioInfo?.fileMd5?:""
    }

    /**
     * Returns empty if audioInfo, audioUrl or url is null; videoId returns this same URL.
     */
    override fun url(): String {
        return audioInfo?.audioUrl?.url?:""
    }

    override fun videoId(): String {
        return audioInfo?.audioUrl?.url?:""
    }
}
