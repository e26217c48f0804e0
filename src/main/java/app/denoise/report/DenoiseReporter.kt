/*
 * Sends denoise analytics through KanasReporter. A button click goes out as an operation task
 * carrying a Bundle, while produce failures and timings go out as custom stats keyed by string
 * maps. Every value is turned into a String before it is stored. The three methods share no state
 * and can be called in any order.
 */
package app.denoise.report

import android.os.Bundle

import java.util.HashMap

import app.analytics.KanasReporter

object DenoiseReporter {

    fun reportButtonClick(button: Int) {
        val bundle = Bundle()
        // The int is stored as its decimal text, so button 2 is sent as "2".
        bundle.putString("button", "$button")
        KanasReporter.reportOperationTaskWithParams("SUPER_DENOISE", bundle)
    }

    /**
     * 上报 AI 降噪生成失败事件
     * songId 歌曲ID
     * status 错误状态
     * failType 错误类型
     * failCode 错误码
     * errorDetail 错误详情
     */
    fun reportProduceFailure(
        songId: String,
        status: Int,
        failType: String,
        failCode: Int,
        errorDetail: String
    ) {
        val map = HashMap<String, String>()
        // failType is stored under the "fail_msg" key.
        map.put("fail_msg", failType)
        map.put("fail_code", failCode.toString())
        map.put("status", status.toString())
        map.put("song_id", songId)
        map.put("error_detail", errorDetail)
        // Passes true as the last argument, while the timing event passes false.
        KanasReporter.reportCustomStatWithMap("AI_DENOISE_PRODUCE", map, true)
    }

    /**
     * 上报 AI 降噪生成耗时事件
     * songId 歌曲ID
     * audioDuration 音频时长
     * uploadTime 上传时间
     * awaitTime 等待时间
     * downloadTime 下载时间
     * totalTime 总耗时
     */
    fun reportProduceTime(
        songId: String,
        audioDuration: Long,
        uploadTime: Long,
        awaitTime: Long,
        downloadTime: Long,
        totalTime: Long
    ) {
        val map = HashMap<String, String>()
        map.put("audio_duration", audioDuration.toString())
        map.put("upload_time", uploadTime.toString())
        map.put("await_time", awaitTime.toString())
        map.put("download_time", downloadTime.toString())
        map.put("total_time", totalTime.toString())
        map.put("song_id", songId.toString())
        KanasReporter.reportCustomStatWithMap("AI_DENOISE_PRODUCE_TIME", map, false)
    }
}
