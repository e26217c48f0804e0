package cache.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.middleware.resourcemanager.cache.adt.UnionResponse
import file.cache.FileEntryStore
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Keeps the last group list as JSON in the store's folder. The group type is the one a subclass
 * names for G (for example FileCache<MaterialGroupInfo>).
 */
open class FileCache<G>(private val store: FileEntryStore<G, *>) {
    private val gson = Gson()

    private val cacheFile: File
        get() = File(store.file, CACHE_FILE_NAME)

    private val responseType: Type by lazy {
        var type: Class<*> = javaClass
        while (type.superclass != null && type.superclass != FileCache::class.java) {
            type = type.superclass
        }
        val group = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
        TypeToken.getParameterized(UnionResponse::class.java, group).type
    }

    /** Null when nothing was saved yet or the file can't be read back. */
    open fun loadCacheFromFile(): UnionResponse<G>? {
        val file = cacheFile
        if (!file.isFile) return null
        return try {
            gson.fromJson<UnionResponse<G>>(file.readText(), responseType)
        } catch (e: Exception) {
            null
        }
    }

    fun saveToFile(response: UnionResponse<G>) {
        val file = cacheFile
        file.parentFile?.mkdirs()
        file.writeText(gson.toJson(response, responseType))
    }

    companion object {
        const val CACHE_FILE_NAME = "union.json"
    }
}
