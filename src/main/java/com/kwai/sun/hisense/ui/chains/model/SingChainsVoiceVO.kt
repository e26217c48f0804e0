/*
 * Holds a voice chain's state, its list of slices, the slice grabbed by the current user and the
 * result of a grab report. The status and reportType fields take the companion constants.
 */
package com.kwai.sun.hisense.ui.chains.model

import com.kwai.sun.hisense.util.okhttp.BaseItem

/**
* 声音接龙VO
* */
class SingChainsVoiceVO : BaseItem() {
    /**
     * Holds STATUS_WAIT or STATUS_FINISH.
     */
    var status : Int = 0 //片段状态, [STATUS_WAIT  ," 等待", "已完成"]
    companion object{

        /**
         * 等待中，但可抢唱
         */
        const val STATUS_WAIT = 0

        /**
         *已完成
         */
        const val STATUS_FINISH = 1

        /**
         * 1 抢唱成功
        2 抢唱失败
        3 已经抢到歌曲了
        4 已经加入最多数量歌曲
        5 超过剩余时间
        6 刚好抢唱结束，可以进行发布
        7 抢唱者是自己，代表正在发布中
         */
        const val REPORT_TYPE_UNKNOWN = 0

        /**
         * Codes 1 to 7 follow the list in the comment above; 0 means unknown.
         */
        const val REPORT_TYPE_GRAB_SUCCESS = 1

        const val REPORT_TYPE_GRAB_GRAB_FAIL = 2

        const val REPORT_TYPE_GRAB_ALREADY_FINISHED = 3

        const val REPORT_TYPE_GRAB_JOIN_CNT_EXCEED = 4

        const val REPORT_TYPE_GRAB_TIME_EXCEED = 5

        const val REPORT_TYPE_GRAB_PUBLISH_SUCCESS = 6

        const val REPORT_TYPE_GRAB_OWN = 7
    }

    var permitType : Int = 0 //是否允许发布，抢唱成功的可以发布

    /**
     * Holds one REPORT_TYPE_* code; nullable, unlike status and permitType.
     */
    var reportType: Int? = 0 //上报抢唱时的数据

    var voiceList: List<SingChainsSliceVO>? = null //片段列表

    var grabbedSlice: SingChainsSliceVO? = null  //抢到的歌曲

    var disableGrab: Boolean = false //本人是否可以抢唱

    /**
     * Defaults to 0 and may be null.
     */
    var lockSeconds: Int? = 0  //抢到歌曲后的锁定时间

    var bgmPitch :Long? = 0  //bgm音高

    var promptInfo :String? = ""  //抢唱结束，进行提示
}
