/*
 * Turns a resource dump JSON object into ResourceStats and records it. A null object or missing
 * keys give zeros, and total is GPU plus native memory, so 300 and 200 record 500.
 */
package com.kwai.yoda.kernel.dev

import devtools.ResourceStats
import com.kuaishou.webkit.ValueCallback
import org.json.JSONObject

internal object ResourceDumpCallback : ValueCallback<JSONObject> {
    override fun onReceiveValue(t: JSONObject?) {
        val data = ResourceStats()
        data.gpuMemory = t?.optLong("gpu_memory") ?: 0L
        data.nativeMemory = t?.optLong("native_memory") ?: 0L
        data.total = (data.gpuMemory ?: 0L) + (data.nativeMemory ?: 0L)
        data.mediaCodecCount = t?.optInt("media_codec_count") ?: 0
        YodaDevTool.instance.recordResources(data)
    }


}
