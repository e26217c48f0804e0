/*
 * Turns finished network request info into an IMV_API_STATUS custom stat sent through
 * KanasReporter. A request is kept only if its URL contains one of three host substrings and its
 * path is not in EXCLUDED_PATHS; all other requests are dropped without a report. The stat carries
 * host, path, protocol, the error and HTTP codes and the per-phase timing values, each converted
 * to a string. The bootup configs request also gets a link connection flag.
 */
package app.netmonitor

import android.net.Uri
import com.kuaishou.aegon.AegonRequestFinishedInfo
import com.kwai.imsdk.internal.client.MessageSDKClient
import com.kwai.robust.PatchProxy
import app.analytics.KanasReporter

object ApiStatusReporter {

    // 过滤无意义的api
    val EXCLUDED_PATHS: ArrayList<String> = arrayListOf(
        "hey-server/api/v1/log/clientEvent",
        "comment-server/api/v1/danmu/poll",
        "hey-server/api/v3/msg/unreadCnt",
        "hey-server/api/v1/task/center/entrance",
        "hey-server/api/v2/feed/unreadFollows",
        "room-server/api/v3/room/cmd/heartbeat",
        "room-server/api/v3/room/room/getCmtCandidate",
        "room-server/api/v3/room/room/getRoomInfo"
    )

    fun report(info: AegonRequestFinishedInfo?) {
        if (PatchProxy.applyVoidOneRefs(info, this, ApiStatusReporter::class.java, "1")) {
            return
        }
        if (info == null) {
            return
        }
        val url = info.url
        // Because this is substring matching, a host name anywhere in the URL, including its
        // query, lets the request through.
        if (url == null || (!url.contains("first-api.example") && !url.contains("second-api.example") && !url.contains(
                "third-api.example"
            ))
        ) {
            return
        }

        val uri = Uri.parse(url)
        val host = uri?.getHost() ?: ""
        // A URL with no host or path yields empty strings here instead of null.
        val path = uri?.getPath() ?: ""
        if (EXCLUDED_PATHS.contains(path) == true) {
            return
        }

        val data = HashMap<String, String>()
        data.put("host", host)
        data.put("path", path)

        data.put("protocol", info.protocol)
        data.put("errCode", info.errCode.toString())
        data.put("httpCode", info.httpCode.toString())
        data.put("totalCost", info.totalCostMs.toString())
        data.put("connectionCost", info.connectionCostMs.toString())
        data.put("bodyRecvCost", info.bodyRecvCostMs.toString())
        data.put("dnsCost", info.dnsCostMs.toString())
        data.put("waitingCost", info.waitingCostMs.toString())
        data.put("tcpCost", info.tcpCostMs.toString())
        data.put("sslCost", info.sslCostMs.toString())
        data.put("requestSendCost", info.requestSendCostMs.toString())
        data.put("redirectCost", info.redirectCostMs.toString())
        data.put("headerRecvCost", info.headerRecvCostMs.toString())

        // klinkConnect is 1 only when MessageSDKClient.getLinkConnectState returns 2, and 0 for
        // every other state.
        if (path.contains("v1/bootup/configs")) {
            data.put(
                "klinkConnect",
                if (MessageSDKClient.getLinkConnectState() == 2) "1" else "0"
            )
        }

        KanasReporter.reportCustomStatWithMap("IMV_API_STATUS", data, false)
    }
}
