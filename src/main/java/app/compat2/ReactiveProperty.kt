/*
 * Holds a value and reports each read, and each write that changes it, to an optional
 * ReactiveHost. Each report carries this instance's owner id and the property name.
 */
package app.compat2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import reactive.ReactiveHost

// 自定义属性代理
open class ReactiveProperty<V>(private var value: V, private val listener: ReactiveHost?) : ReadWriteProperty<Any?, V> {
    /**
     * Assigned once at construction: the first instance gets "0", the next "1", and so on.
     */
    private val ownerId: String = (instanceCount++).toString()

    companion object {
        // 实例计数器，用于生成 ownerId
        private var instanceCount = 0
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        notifyRead(property.name)
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        // Equal values skip both the store and the write notification.
        if (value == newValue)
            return
        value = newValue
        notifyWrite(property.name)
    }

    fun notifyRead(propertyName: String) {
        listener?.notifyRead(ownerId, propertyName)
    }

    fun notifyWrite(propertyName: String) {
        listener?.notifyWrite(ownerId, propertyName)
    }

}
