/*
 * Property delegate that keeps its value only through a WeakReference, so reads return null once
 * the referent is collected. The initializer runs once, at construction, and each write swaps in a
 * new reference. Both accessors first ask PatchProxy, and its answer wins when it supplies one.
 */
package com.kuaishou.krn.utils

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

internal class Weak<T> (initializer: () -> T?) {
    private var reference = WeakReference(initializer())

    constructor() : this({ null })

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val patchRes = PatchProxy.applyTwoRefs(thisRef, property, this, Weak::class.java, "2")
        if (patchRes != PatchProxyResult::class.java) {
            return patchRes as T?
        }
        return reference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (PatchProxy.applyVoidThreeRefs(thisRef, property, value, this, Weak::class.java, "3")) {
            return
        }
        reference = WeakReference(value)
    }
}
