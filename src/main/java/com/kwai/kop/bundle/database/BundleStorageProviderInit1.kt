/*
 * Exposes a BundleDatabaseManager's mContextProvider as a bound mutable property reference, so
 * callers can read and write that field through get and set.
 */
package com.kwai.kop.bundle.database

import app.bundle.db.BundleDatabaseManager
import app.bundle.db.ContextProvider2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the receiver's mContextProvider property
class `BundleStorageProvider$init$1`(receiver: BundleDatabaseManager) : MutablePropertyReference0Impl(
    receiver,
    BundleDatabaseManager::class.java,
    "mContextProvider",
    "getMContextProvider()Lcom/kwai/kop/bundle/database/IContextProvider;",
    0
) {
    override fun get(): Any? {
        // Any result other than the PatchProxyResult class replaces the normal read of the field.
        val apply = PatchProxy.apply(null, this, `BundleStorageProvider$init$1`::class.java, "1")
        return if (apply != PatchProxyResult::class.java) apply else (receiver as BundleDatabaseManager).mContextProvider
    }

    override fun set(value: Any?) {
        // A true result skips the write entirely; otherwise value must be a ContextProvider2, or
        // the cast throws.
        if (PatchProxy.applyVoidOneRefs(value, this, `BundleStorageProvider$init$1`::class.java, "2")) {
            return
        }
        (receiver as BundleDatabaseManager).mContextProvider = value as ContextProvider2
    }
}
