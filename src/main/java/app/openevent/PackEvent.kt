/*
 * Holds a batch of packed events as a row of the open_pack_event table. dataJsonArray and
 * uploadData carry the batch as JSON arrays, stored as text and parsed back when read. The column
 * list, ContentValues writer and cursor reader share one six-column order, and i() exposes only
 * uploadData for sending.
 */
package app.openevent

import android.content.ContentValues
import android.database.Cursor
import com.bytedance.sdk.open.aweme.adapter.openevent.h_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 事件打包表，用于保存打包后的数据<br/>
 *
 */
class PackEvent : h_2() {
    var dataJsonArray: JSONArray? = null
    var uploadData: JSONArray? = null
    var eventCount = 0 //事件数
    var failCount = 0 //失败次数
    /**
     * Not among the table columns, so it is set only in memory while packing and stays 0 on rows
     * read back.
     */
    var maxCommonEventId: Long = 0L

    override fun toString(): String {
        return super.toString() + " PackEvent{" +
                "eventCount=" + eventCount +
                ", failCount=" + failCount +
                '}'
    }


    override fun f(): String {
        return "open_pack_event"
    }

    /**
     * Built from scratch without the parent's list; entries alternate name and type, giving six
     * columns whose order matches cursor indexes 0 to 5 read below.
     */
    override fun b(): MutableList<String> {
        val list = java.util.ArrayList<String>()
        list.add("_id")
        list.add("integer primary key autoincrement")
        list.add("local_time_ms")
        list.add("integer")
        list.add("data_json_string")
        list.add("text")
        list.add("upload_data")
        list.add("text")
        list.add("event_count")
        list.add("integer")
        list.add("fail_count")
        list.add("integer")
        return list
    }

    @Throws(JSONException::class)
    override fun c(data: JSONObject): JSONObject {
        super.c(data)
        data.put("event_count", this.eventCount)
        data.put("fail_count", this.failCount)
        data.put("data_json_string", dataJsonArray)
        data.put("upload_data", uploadData)
        return data
    }

    /**
     * _id is left out so the database assigns it; a null array becomes the text null through
     * Kotlin's nullable toString.
     */
    override fun d(values: ContentValues) {
        values.put("local_time_ms", this.c)
        var s = ""
        try {
            s = dataJsonArray.toString()
        } catch (e: Exception) {
        }
        values.put("data_json_string", s)
        var s2 = ""
        try {
            s2 = uploadData.toString()
        } catch (e: Exception) {
        }
        values.put("upload_data", s2)
        values.put("event_count", this.eventCount)
        values.put("fail_count", this.failCount)
    }

    /**
     * Returns 6, the count of columns read; text that fails to parse as a JSON array leaves the
     * field null, which is how a stored null comes back.
     */
    override fun a(cursor: Cursor): Int {
        this.e = cursor.getLong(0)
        this.c = cursor.getLong(1)
        val dataStr = cursor.getString(2)
        val uploadStr = cursor.getString(3)
        this.eventCount = cursor.getInt(4)
        this.failCount = cursor.getInt(5)
        try {
            this.dataJsonArray = JSONArray(dataStr)
        } catch (e: Exception) {
        }
        try {
            this.uploadData = JSONArray(uploadStr)
        } catch (e: Exception) {
        }
        return 6
    }

    @Throws(JSONException::class)
    override fun i(): JSONObject {
        val result = JSONObject()
        result.put("common_events", this.uploadData)
        return result
    }
}
