package com.kwai.bridge

import android.content.Context
import bridge.context.BridgeContext
import bridge2.BridgeHandler
import bridge2.LoadCallback
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * A bridge that is a method of a module object, marked with @Bridge. Each call reads the method's
 * @Param arguments from the call's JSON params, hands it the context and callback it asks for,
 * and, with [notifySuccess], reports its return value (under [returnKey] when one is named).
 * Errors thrown by the method reach the invoker, which reports them.
 */
class MethodBridge(
    private val module: Any?,
    private val method: Method,
    private val params: List<ParamInfo>,
    private val returnKey: String,
    private val forceMainThread: Boolean,
    private val notifySuccess: Boolean
) : BridgeHandler<Any?> {

    /**
     * Parameter [index] of the method: [name] is the params field it reads when [annotated]; an
     * empty name reads the whole params.
     */
    class ParamInfo(val index: Int, val name: String, val type: Class<*>, val annotated: Boolean)

    fun runOnMainThread(): Boolean = forceMainThread

    override fun invoke(context: BridgeContext, paramsStr: String, callback: LoadCallback<Any?>?) {
        val json = if (paramsStr.isBlank()) JSONObject() else JSONObject(paramsStr)
        val args = arrayOfNulls<Any?>(method.parameterTypes.size)
        for (param in params) {
            args[param.index] = when {
                param.annotated && param.name.isEmpty() ->
                    convert(if (paramsStr.isBlank() && param.type != String::class.java) json else paramsStr, param.type)
                param.annotated -> convert(json.opt(param.name), param.type)
                BridgeContext::class.java.isAssignableFrom(param.type) -> context
                Context::class.java.isAssignableFrom(param.type) -> context.context
                LoadCallback::class.java.isAssignableFrom(param.type) -> callback
                else -> defaultValue(param.type)
            }
        }
        method.isAccessible = true
        val result = method.invoke(module, *args)
        if (notifySuccess) {
            callback?.onSuccess(if (returnKey.isEmpty()) result else mapOf(returnKey to result))
        }
    }

    private fun convert(value: Any?, type: Class<*>): Any? {
        if (value == null || value == JSONObject.NULL) {
            return defaultValue(type)
        }
        return when (type) {
            String::class.java -> value.toString()
            Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                (value as? Number)?.toInt() ?: value.toString().toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                (value as? Number)?.toLong() ?: value.toString().toLong()
            Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                (value as? Number)?.toDouble() ?: value.toString().toDouble()
            Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                (value as? Number)?.toFloat() ?: value.toString().toFloat()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType ->
                value as? Boolean ?: value.toString().toBoolean()
            JSONObject::class.java -> value as? JSONObject ?: JSONObject(value.toString())
            JSONArray::class.java -> value as? JSONArray ?: JSONArray(value.toString())
            else -> if (type.isInstance(value) && value !is String) value
                else BridgeCenter.config!!.jsonHelper.deserialize(value.toString(), type)
        }
    }

    private fun defaultValue(type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Double::class.javaPrimitiveType -> 0.0
        Float::class.javaPrimitiveType -> 0f
        Boolean::class.javaPrimitiveType -> false
        Short::class.javaPrimitiveType -> 0.toShort()
        Byte::class.javaPrimitiveType -> 0.toByte()
        Char::class.javaPrimitiveType -> 0.toChar()
        else -> null
    }

    override fun toString(): String = "MethodBridge(${method.declaringClass.name}.${method.name})"
}
