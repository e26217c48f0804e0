/*
 * Builds string maps for duet resource download events and sends them as custom stats through
 * KanasReporter, each tagged with the current room id from DuetRoomManager.
 * reportResourceDownloadState records the start, success or failure of a load, and onTrack records
 * a final result along with network state.
 */
package app.duet4

import app.analytics.KanasReporter
import xy.NetworkUtil
import app.util6.AppContextHolder
import com.zalmevik.features.ktv.duet.component.constants.DownloadState
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager

/**
 * 资源下载上报，使用 KanasReporter 打点，网络状态{ "0":"有网","1":"无网" }
 */
object DuetResourceReporter {

    /**
     * 0：有网；1：无网
     */
    fun getNetState(): String  {
        return if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext()) ) "0" else "1"
    }

    /**
     * 上报资源加载状态
     */
    fun reportResourceDownloadState(
        state: DownloadState,//加载状态
        url:String? = null,
        reason:String?= null,
        musicId:String?, //歌曲id
        costTime: Long = -1){
        var params = HashMap<String, String>()
        params["room_id"] = DuetRoomManager.instance.roomId
        // Used as an expression, so this when must cover every DownloadState; a new state needs a
        // mapping here.
        params["load_state"] = when (state) {
            DownloadState.DOWNLOADING -> "start"
            DownloadState.SUCCEED -> "success"
            DownloadState.FAILED -> "failed"
        }
        // A null musicId is sent as the text "null", whereas onTrack sends an empty string for a
        // null song id.
        params["music_id"] = musicId.toString()
        url?.let {
            params["url"] = it
        }
        reason?.let {
            params["reason"] = it
        }
        // The default of -1, and any zero value, leave the cost key out entirely.
        if(costTime > 0){
            params["cost"] = costTime.toString()
        }
        KanasReporter.reportCustomStatWithMap("DUET_RESOURCE_DOWNLOAD_STATE", params, false)
    }
    fun onStart() {
    }

    fun onStateUpdate(stateIdx:Boolean,txtLen:Int,urlCount:Int,timerIdx:Int=-1){
    }
    /**
     * 资源加载结果上报，成功和失败都带有原始地址
     */
    fun onTrack(isStatus:Boolean,url:String?,errors:String?,songId:String?) {
        val keyValue = HashMap<String, String>()
        keyValue["room_id"] =  DuetRoomManager.instance.roomId
        keyValue["type"] = "duet"
        keyValue["scene"] = "sing"
        keyValue["net_state"] = getNetState()
        // Same convention as net_state: "0" means success and "1" means failure.
        keyValue["is_success"] = if(isStatus) "0" else "1"
        keyValue["url"] = url.orEmpty()
        keyValue["reason"] = errors.orEmpty()
        keyValue["resource_id"] =songId.orEmpty()
        // Sent under this event name for both outcomes; is_success tells them apart.
        KanasReporter.reportCustomStatWithMap("KTV_RESOURCE_DOWNLOAD_FAILED", keyValue, false)
    }

    fun onLoadResult(isSuccess:Boolean, url:String?) {
    }

    fun onTimeout(urlCount:Int, timeout2:Long,downIdx:Int) {

    }
}
