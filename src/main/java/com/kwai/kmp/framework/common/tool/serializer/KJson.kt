/*
 * Shared Json instance for this module; when encoding it omits default property values, and when
 * decoding it skips unknown keys and accepts non-strict JSON.
 */
package com.kwai.kmp.framework.common.tool.serializer

import kotlinx.serialization.json.Json

internal val KJson = Json {
    /**
     * 默认为false，不序列化属性的默认值
     */
    encodeDefaults = false

    /**
     * 默认false，忽略额外字段数据，设置false则遇到未知字段会抛出SerializationException
     */
    ignoreUnknownKeys = true

    /**
     * 默认false，允许使用非规范JSON
     */
    isLenient = true

    /**
     * 默认false，允许Map使用结构化（非基本类型）的键
     */
    allowStructuredMapKeys = true

    /**
     * 默认false，json输出文本格式美化
     */
    prettyPrint = false
}
