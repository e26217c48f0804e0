package com.kwai.yoda.kernel.bridge

import app.bridgeresult.BridgeResult
import com.kwai.middleware.skywalker.ext.isTrue
import json.g_2
import json.i_2
import json.k_2
import json.l
import java.lang.reflect.Type

class FunctionResultGsonAdapter : l<BridgeResult> {
    override fun serialize(src: BridgeResult?, type: Type?, context: k_2?): g_2 {
        // A null src or type throws instead of producing output.
        if (src == null || type == null) throw IllegalArgumentException("The data is invalid")
        
        val data = src.data
        val jsonTreeData = context?.a(data)
        val result = i_2().apply {
            v(RESULT_KEY, src.code)
            // message is added only when non-null.
            src.message?.let { w(MESSAGE_KEY, it) }
            // add the data's fields if the data are valid json
            if ((jsonTreeData?.q()).isTrue() && jsonTreeData != null) {
                jsonTreeData.i()?.entrySet()?.onEach {
                    s(it.key, it.value)
                }
            }
        }
        return result
    }
    
    companion object {
        const val RESULT_KEY = "result"
        const val MESSAGE_KEY = "message"
    }
}
