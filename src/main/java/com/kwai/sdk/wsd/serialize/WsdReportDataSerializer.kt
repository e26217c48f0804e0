/*
 * Custom Gson serializer for WsdReportData. It walks the declared fields of the runtime class and
 * all its superclasses by reflection, drops excluded ones, and writes each value under its
 * SerializedName or field name. The base class's common map is handled differently: its entries
 * are spread into the top-level object rather than nested. If reading or serializing a field
 * throws, that field is left out, the failure is logged, and the other fields are still written.
 */
package com.kwai.sdk.wsd.serialize

import callback.SdkLogger
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.Excluder
import com.google.gson.internal.reflect.ReflectionAccessor
import com.kwai.sdk.wsd.model.WsdReportData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext as SerializationContext
import com.google.gson.JsonSerializer as ValueSerializer
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * The logger is optional. When it is null, field failures are dropped without any trace.
 */
open class WsdReportDataSerializer(var mLogger: SdkLogger? = null) : ValueSerializer<WsdReportData> {
    /**
     * Gson's default excluder, used here for its standard rules such as skipping static and
     * transient fields.
     */
    private val excluder: Excluder = Excluder.DEFAULT

    /**
     * The Exclude annotation is checked first. Only then do Gson's default class and field rules
     * apply.
     */
    private fun shouldSkipField(field: Field): Boolean {
        // 跳过带 Exclude 注解的字段
        if (field.getAnnotation(Exclude::class.java) != null) {
            return true
        }

        // 默认的跳过规则
        if (excluder.excludeClass(field.type, true) || excluder.excludeField(field, true)) {
            return true
        }
        return false
    }

    /**
     * Fields are collected from clazz up to, but not including, Object. Classes with no declared
     * fields are skipped.
     */
    private fun getAllFields(clazz: Class<*>?): List<Field> {
        var c = clazz
        val allFields: MutableList<Field> = LinkedList()
        while (c != Any::class.java && c != null) {
            var declaredFields = c.declaredFields
            // The superclass is advanced before the empty check, so the continue below cannot loop
            // on the same class.
            c = c.superclass
            if (declaredFields.isEmpty()) {
                continue
            }
            allFields.addAll(listOf(*declaredFields))
        }
        // Subclass fields are appended first, so reversing puts superclass fields first, but it
        // also flips order within each class. Sub [a, b] over Base [x, y] gives [a, b, x, y],
        // which becomes [y, x, b, a].
        allFields.reverse()

        return allFields
    }

    /**
     * Only the annotation's value is used; its alternate names play no part in output.
     */
    private fun getSerializedName(field: Field): String {
        val annotation: SerializedName? = field.getAnnotation(
            SerializedName::class.java
        )

        // 默认使用字段名
        return annotation?.value ?: field.name
    }

    override fun serialize(src: WsdReportData, typeOfSrc: Type, context: SerializationContext): JsonElement {
        val jsonObject = JsonObject()
        val fields = getAllFields(src.javaClass)
        fields.forEach { field ->
            if (shouldSkipField(field)) {
                return@forEach
            }
            try {
                // Backing fields of Kotlin properties are private, so access must be opened before
                // field.get.
                ReflectionAccessor.getInstance().makeAccessible(field)
                val serializedName = getSerializedName(field)
                val fieldValue: Any? = field.get(src)
                // The declaring class is passed so that only WsdReportData's own common field is
                // flattened. A subclass field that happens to use the name "common" is written
                // normally.
                val declaredClass: Class<*> = field.declaringClass
                if (serializeCommonMap(declaredClass, serializedName, fieldValue, jsonObject, context)) {
                    return@forEach
                }
                jsonObject.add(serializedName, context.serialize(fieldValue))
            } catch (e: Throwable) {
                mLogger?.info("$TAG serialize: field=${field.name} got exception=${e.localizedMessage}")
            }
        }
        return jsonObject
    }

    private fun serializeCommonMap(
        declaredClass: Class<*>,
        serializedName: String,
        fieldValue: Any?,
        jsonObject: JsonObject,
        context: SerializationContext
    ): Boolean {
        // The "common" literal equals COMMON_KEY, the name the base class puts on its common
        // field.
        if (declaredClass == WsdReportData::class.java && "common" == serializedName) {
            // A null map is not a HashMap. It returns false and is then written as an ordinary
            // field under "common".
            if (fieldValue !is HashMap<*, *>) {
                return false
            }
            fieldValue.forEach { (key, value) ->
                val keyJson: JsonElement? = context.serialize(key)
                if (keyJson != null) {
                    // Primitive keys keep their raw text, so "a" becomes a rather than "\"a\"".
                    // Other keys use their JSON text. JsonObject.add replaces existing entries, so
                    // when a key collides with another field's name, whichever is added later
                    // wins.
                    val keyString = if (keyJson is JsonPrimitive) {
                        keyJson.asString
                    } else {
                        keyJson.toString()
                    }
                    jsonObject.add(keyString, context.serialize(value))
                }
            }
            // 表示字段已被处理
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "WsdReportDataSerializer"
        const val COMMON_KEY = "common"
    }
}
