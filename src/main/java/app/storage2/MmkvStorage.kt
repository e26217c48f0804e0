/*
 * Wraps one named MMKV store, opened in multi-process mode with an encryption key, and offers
 * string reads and writes, key removal, full clearing and a size query. The constructor sets up
 * MMKV's global state only if no root directory exists yet, so later instances reuse it. Each
 * public method first passes the call to PatchProxy. If the proxy returns a value other than the
 * PatchProxyResult class marker, or true for void methods, that value or early return replaces the
 * MMKV operation.
 */
package app.storage2

import android.content.Context
import android.text.TextUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.mmkv.MMKV

/**
 * MMKV-backed key-value storage.
 */
class MmkvStorage(context: Context, private val dbName: String) {

    private val store: MMKV

    init {
        // MMKV needs one process-wide initialize call before any store can be opened; an empty
        // root directory means it has not happened yet.
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(context)
        }
        // Any instance opened with the same dbName, in any process, sees the same data.
        store = MMKV.mmkvWithID(dbName, MMKV.MULTI_PROCESS_MODE, CRYPT_KEY)
    }

    fun readString(key: String): String? {
        // Robust hot-patch hook: a patched implementation replaces the body below
        val patchRet = PatchProxy.applyOneRefs(key, this, MmkvStorage::class.java, "3")
        if (patchRet != PatchProxyResult::class.java) {
            return patchRet as String?
        }
        // An absent key returns null straight away, so callers never get decodeString's default
        // for a missing entry.
        if (!store.containsKey(key)) {
            return null
        }
        return store.decodeString(key)
    }

    fun putString(key: String, value: String) {
        if (PatchProxy.applyVoidTwoRefs(
                key,
                value,
                this,
                MmkvStorage::class.java,
                "1"
            )
        ) {
            return
        }
        store.encode(key, value)
    }

    fun remove(key: String) {
        if (PatchProxy.applyVoidOneRefs(
                key,
                this,
                MmkvStorage::class.java,
                "5"
            )
        ) {
            return
        }
        store.removeValueForKey(key)
    }

    fun clear() {
        if (PatchProxy.applyVoid(
                null,
                this,
                MmkvStorage::class.java,
                "6"
            )
        ) {
            return
        }
        store.clearAll()
    }

    fun totalSize(): Long {
        val patchRet = PatchProxy.apply(null, this, MmkvStorage::class.java, "7")
        if (patchRet != PatchProxyResult::class.java) {
            // The patched result is converted through Number, so an Int or a Long both work; a
            // result that is not a Number throws ClassCastException.
            return (patchRet as Number).toLong()
        }
        return store.totalSize()
    }

    fun getDbName(): String {
        return dbName
    }

    companion object {
        const val BACKEND_NAME = "KrnStorageBackend"
        const val KEY_PREFIX = "WEB_"
        const val CRYPT_KEY = "YOUR_CRYPT_KEY"
    }
}
