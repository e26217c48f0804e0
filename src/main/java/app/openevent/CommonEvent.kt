/*
 * Maps a named event with optional parameter text to a common_event row. It adds event and params
 * to the parent's column list, ContentValues, cursor read and JSON form. It also builds a separate
 * upload object keyed event_name, event_params and event_time.
 */
package app.openevent

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONException
import org.json.JSONObject

/**
 * 事件DB entity
 * <p>
 * 表名为：common_event
 *
 */
class CommonEvent(
    var eventName: String,
    var eventParams: String?
) : com.bytedance.sdk.open.aweme.adapter.openevent.h_2() {


    override fun f(): String {
        return "common_event"
    }

    /**
     * Columns are added as alternating name and type entries, so each pair here gives one varchar
     * column.
     */
    override fun b(): MutableList<String> {
        val columns = super.b()
        columns.add("event")
        columns.add("varchar")
        columns.add("params")
        columns.add("varchar")
        return columns
    }

    @Throws(JSONException::class)
    override fun c(data: JSONObject): JSONObject {
        super.c(data)
        data.put("event", eventName)
        data.put("params", eventParams)
        return data
    }

    override fun d(cv: ContentValues) {
        super.d(cv)
        cv.put("event", eventName)
        cv.put("params", eventParams)
    }

    /**
     * Reads event and params from indexes 4 and 5 after the parent's read, and returns 6, one past
     * the last index used.
     */
    override fun a(cursor: Cursor): Int {
        super.a(cursor)
        eventName = cursor.getString(4)
        eventParams = cursor.getString(5)
        return 6
    }

    @Throws(JSONException::class)
    override fun i(): JSONObject {
        val result = JSONObject()
        result.put("event_name", eventName)
        result.put("event_params", eventParams)
        result.put("event_time", this.c)
        return result
    }
}
