package app.ext

import app.node.DrawToken
import kotlin.reflect.KProperty

object ExtPropDelegates {
    // Stores the value in the node's extProps under [key]; the first read creates it with [initVal].
    @JvmStatic
    fun <T : Any> extProp(key: String, initVal: () -> T): PropertyAccessor<T> {
        return object : PropertyAccessor<T> {
            override fun getValue(thisRef: DrawToken, property: KProperty<*>): T {
                // A stored null counts as absent, so initVal runs again; the cast is unchecked, so
                // a mismatched type fails only where the value is used.
                return (thisRef.extProps[key] ?: initVal().also {
                    thisRef.extProps[key] = it
                }) as T
            }

            override fun setValue(thisRef: DrawToken, property: KProperty<*>, value: T) {
                thisRef.extProps[key] = value
            }

        }
    }
}
