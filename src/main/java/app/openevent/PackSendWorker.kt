/*
 * Runs in two phases under a per-worker lock: it first turns unpacked event rows into pack rows,
 * then loads stored packs and posts each on a background task. Packing snapshots each source
 * table's highest _id once, then pages rows up to that bound. Each common_event page becomes a
 * PackEvent, inserted in the same transaction that deletes the covered rows, until a pass returns
 * nothing. Sending needs the network and skips ids already in sendingIds; SendCallback clears the
 * id, reports to the store and dispatches send_success or send_fail.
 */
package app.openevent

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import com.bytedance.sdk.open.aweme.adapter.openevent.b_2
import com.bytedance.sdk.open.aweme.adapter.openevent.j_2
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse
import com.bytedance.sdk.open.aweme.utils.NetUtils
import http.JsonRequestBody
import network.HostNetClient
import org.json.JSONArray
import org.json.JSONObject
import util.Logger
import util.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

/**
 * 事件打包与发送任务<br/>
 *
 */
class PackSendWorker(val engine: b_2, val workerName: String) :
    EventWorker() {

    /**
     * Read only by getCurrentCursor, which checks it against a range before returning it.
     */
    var lastCursor = engine.d().a()


    /**
     * 正在发送列表
     */
    val sendingIds = ConcurrentHashMap<Long, Int>()

    /**
     * 已经送成功的id
     */
    val sentIds = ConcurrentHashMap<Long, Int>()

    override val triggerIds: LongArray
        get() = longArrayOf(
            engine.a().h
        )

    override fun isEnabled(): Boolean {
        return !engine.k.a
    }



    /**
     * Synchronized so overlapping calls on this worker run one after another; the SendTasks it
     * starts keep running after it returns.
     */
    @Synchronized
    override fun work(from: String): Boolean {
        Logger.info("SendWorker", "run from $from")
        val store = engine.h.value as j_2
        val pageSize = engine.a().j
        // Highest _id per table, taken once before packing so every page query below uses the same
        // upper bound; a table whose query failed has no entry and is paged with null.
        val maxEventIdMap = HashMap<String, Long?>()
        var db: SQLiteDatabase? = null
        try {
            db = store.a().readableDatabase
            for (h in store.c) {
                var cursor: Cursor? = null
                try {
                    cursor = db!!.rawQuery("SELECT  MAX(" + "_id" + ") FROM " + h!!.f(), null)
                    if (cursor.moveToNext()) {
                        val maxEventId = cursor.getLong(0)
                        maxEventIdMap[h.f()] = maxEventId
                    }
                } catch (e: Throwable) {
                    Logger.error("OpenEventDBStore", "queryEventByPriority failed", e)
                } finally {
                    if (cursor != null) {
                        cursor.close()
                    }
                }
            }
        } catch (err: Throwable) {
            Logger.error("OpenEventDBStore", "packData failed", err)
        }
        // db is passed to store.d even when getting the database threw and db is still null.
        store.d(db)

        var isHasC: Boolean
        do {
            val topResultMap = HashMap<String, j_2.c_2>(store.c.size)  //打包的结果
            var db: SQLiteDatabase? = null
            try {
                db = store.a().readableDatabase
                // One page budget is shared across tables: with pageSize 100, a first table
                // returning 60 rows leaves 40 for the next, and at 0 the remaining tables are
                // skipped.
                var left = pageSize
                for (cls in store.c.indices) {
                    if (left <= 0) {
                        break
                    }
                    val h = store.c[cls]
                    val maxEventId = maxEventIdMap[h.f()]
                    val result = if (maxEventId != null && maxEventId >= 0L) {
                        store.b(db!!, h, pageSize, left, maxEventId)
                    } else {
                        store.b(db!!, h, pageSize, left, null)
                    }
                    topResultMap[h.f()] = result
                    left -= result.a.size
                }
            } catch (err: Throwable) {
                Logger.error("OpenEventDBStore", "packData failed", err)
            } finally {
                store.d(db)
            }
            // Another pass runs only if some table returned rows this time.
            isHasC = false
            for (entrySet in topResultMap.entries) {
                if (!entrySet.value.a.isEmpty()) {
                    isHasC = true
                    break
                }
            }
            if (isHasC) {
                val pack = PackEvent()
                // Only common_event rows are packed; if that table is missing from the results,
                // the loop stops even when other tables returned rows.
                val commonEventResult = topResultMap["common_event"]
                if (commonEventResult != null) {
                    val appId = store.d
                    // 填充数据
                    pack.c = System.currentTimeMillis()
                    pack.d = appId
                    pack.eventCount = commonEventResult.a.size
                    // commonEventResult.b becomes the cutoff used by the delete below.
                    pack.maxCommonEventId = commonEventResult.b
                    pack.dataJsonArray = JSONArray()
                    pack.uploadData = JSONArray()
                    for (b in commonEventResult.a) {
                        pack.dataJsonArray?.put(b.a)
                        pack.uploadData?.put(b.b)
                    }
                    // 保存事件到打包表，并且删除原始事件
                    var dbi: SQLiteDatabase? = null
                    try {
                        dbi = store.a().writableDatabase
                        // Insert and delete share one transaction, so a failed insert (thrown
                        // below) or a failed delete leaves both tables unchanged.
                        dbi.beginTransaction()
                        val values = ContentValues()
                        pack.d(values)
                        pack.e = dbi.insert(pack.f(), null, values)
                        if (pack.e < 0) {
                            Logger.error("OpenEventDBStore", "insertPackEvent fail")
                            throw SQLiteException("insertPackEvent fail")
                        }

                        // Deletes by range: every common_event row with _id at or below the cutoff
                        // is removed.
                        var sql = "DELETE FROM " + "common_event" + " WHERE " + "_id" + "<=" + pack.maxCommonEventId
                        dbi!!.execSQL(sql)
                        Logger.debug(
                            "OpenEventDBStore",
                            "deleteEventSQL maxCommonEventId=" + pack.maxCommonEventId + " count=" + pack.eventCount
                        )

                        // The commit happens in endTransaction in the finally block, after to_pack
                        // listeners run; a listener exception is logged, but the transaction still
                        // commits because it is already marked successful.
                        dbi.setTransactionSuccessful()

                        // 打包成功，分发 to_pack 事件
                        EventDispatcher.instance.dispatchEvent("to_pack", pack)
                    } catch (err: Throwable) {
                        Logger.error("OpenEventDBStore", "savePackAndDeleteEvent failed", err)
                    } finally {
                        // inTransaction guards against ending a transaction that was never begun,
                        // such as when getting the writable database threw.
                        if (dbi != null && dbi.inTransaction()) {
                            dbi.endTransaction()
                        }
                        store.d(dbi)
                    }
                } else {
                    isHasC = false
                }
            }
        } while (isHasC)

        // 在一次打包任务中检测网络是否可用
        if (!NetUtils.b(engine.j)) {
            Logger.info("SendWorker", "sendPackEvent network not available")
            return false
        }

        // 准备发送
        val size = engine.a().i
        val packEventList = ArrayList<PackEvent>()
        var db2: SQLiteDatabase? = null
        try {
            db2 = store.a().readableDatabase
            val sql = store.c(
                PackEvent().f(),
                size
            )
            // Each row is read in the six-column order PackEvent.a expects; use closes the cursor
            // even on failure.
            db2.rawQuery(sql, null).use { cursor ->
                while (cursor.moveToNext()) {
                    val packEvent = PackEvent()
                    packEvent.a(cursor)
                    packEventList.add(packEvent)
                }
            }
        } catch (e: Throwable) {
            Logger.error("OpenEventDBStore", "queryPackEventList failed", e)
        } finally {
            store.d(db2)
        }

        // Returns false when no packs are stored, the same result as being offline.
        if (packEventList.isEmpty()) {
            return false
        }

        for (packEvent in packEventList) {
            // A pack still in flight from an earlier call is skipped; only SendCallback removes
            // its id, so after a failure a later call can send it again.
            if (sendingIds.containsKey(packEvent.e)) {
                continue
            }
            sendingIds[packEvent.e] = 0
            TaskExecutor.execute(SendTask(packEvent, from, store))
        }
        // True once the pack list is non-empty, even if every pack was skipped as already sending.
        return true
    }

    override fun getCurrentCursor(): Long {
        val cursor = this.lastCursor
        // Falls back to engine.a().e when lastCursor lies outside g to f; with g 1000, f 60000 and
        // lastCursor 500, e is returned.
        if (engine.a().g > cursor || engine.a().f < cursor) {
            return engine.a().e
        }
        return this.lastCursor
    }



    override fun getWorkerName(): String {
        return this.workerName
    }

    inner class SendTask(
        private val packEvent: PackEvent,
        val from: String,
        val listener: j_2
    ) : Runnable {
        /**
         * Runs on TaskExecutor; each normal path ends in exactly one SendCallback call, which
         * frees the pack id in sendingIds.
         */
        override fun run() {
            // 异步发送打包数据
            val callback = SendCallback()
            var errMsg = ""
            var ret = -1
            val uploadData = packEvent.uploadData
            // A null or empty batch is not sent and fails with code -1.
            if (uploadData != null && uploadData.length() != 0) {
                var errCode: Int? = null
                var errMsgTmp: Any? = null

                var hostResponse: OpenHostResponse? = null
                try {
                    val obj = JSONObject()
                    obj.put("user_unique_id", engine.k.f.value)
                    obj.put("device_model", Build.MODEL)
                    obj.put("os_version", Build.VERSION.RELEASE)
                    obj.put("app_id", engine.k.a())
                    obj.put("app_name", "")
                    obj.put("events", packEvent.uploadData)

                    val request = OpenHostRequest.Builder("https://open.douyin.com/api/douyin/v1/client_event/upload_event/")
                        .post(JsonRequestBody(obj))
                        .addHostCommonParams(true)
                        .build()

                    // Any exception while building or executing the request is swallowed, leaving
                    // hostResponse null, which is reported below as -1 with an empty message.
                    hostResponse = HostNetClient.getInstance(engine.j).execute(request)
                } catch (e: Exception) {
                }

                // Success needs both a successful HTTP response and status_code 0 in the JSON
                // body; a missing body or missing status_code is reported as -1.
                if (hostResponse != null && hostResponse.isSuccessful()) {
                    val responseObj = hostResponse.body?.jsonBody()

                    // 业务接口，解析结果
                    errCode = responseObj?.optInt("status_code", -1)
                    errMsgTmp = responseObj?.optString("status_message")

                    if (errCode == null || errCode != 0) {
                        Logger.error("SendWorker", "sendPackEvent fail. statusCode=$errCode statusMsg=$errMsgTmp")
                        callback.onFailure(errCode ?: -1, errMsgTmp?.toString() ?: "")
                        return
                    }
                    callback.onSuccess()
                    return
                } else {
                    Logger.error(
                        "SendWorker",
                        "sendPackEvent fail",
                        hostResponse?.throwable ?: errMsgTmp
                    )
                }

                // For transport failures the HTTP code and message are reported, or -1 and empty
                // text when there is no response.
                errMsg = hostResponse?.message ?: ""
                ret = hostResponse?.code ?: -1
            } else {
                errMsg = "uploadEvents is empty"
            }

            callback.onFailure(ret, errMsg)
        }

        /**
         * Both outcomes free the id in sendingIds so a later work call may pick the pack again;
         * only success adds it to sentIds.
         */
        inner class SendCallback : SendListener2 {
            override fun onSuccess() {
                sendingIds.remove(packEvent.e)
                sentIds[packEvent.e] = 0
                Logger.info("SendWorker", "sendPackEvent=" + packEvent.e + "  success. packEvent=" + packEvent.toString())
                listener.e(packEvent, true)
                EventDispatcher.instance.dispatchEvent("send_success", packEvent)
            }

            override fun onFailure(errCode: Int, errMsg: String) {
                sendingIds.remove(packEvent.e)
                Logger.info("SendWorker", "sendPackEvent=" + packEvent.e + " fail. packEvent=" + packEvent.toString())
                listener.e(packEvent, false)
                EventDispatcher.instance.dispatchEvent("send_fail", packEvent)
            }
        }
    }

    interface SendListener2 {
        fun onSuccess()
        fun onFailure(errCode: Int, errMsg: String)
    }
}
