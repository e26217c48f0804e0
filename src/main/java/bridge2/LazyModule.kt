/*
 * Creates a module instance once, on demand, and caches it for later loadInstance calls.
 * createInstance runs under the object lock only while no instance exists. A non-null result is
 * cached and passed on. A null result or onEmpty reaches the caller as onEmpty and leaves the
 * cache empty, so a later call retries.
 */
package bridge2

/**
 * 惰性加载模块
 */
abstract class LazyModule<T : BridgeModule> : BridgeModule {
    @Volatile
    private var instance: T? = null

    open fun getTag(): String {
        return ""
    }

    /**
     * 惰性加载当前模块
     */
    fun loadInstance(callback: LazyCallback<T>) {
        // 如果已经获得实例, 立刻回调, 不要进入锁
        if (instance != null) {
            callback.onLoaded(instance!!)
            return
        }
        synchronized(this@LazyModule) {
            //防止第二个进入 load 方法
            if (instance == null) {
                createInstance(object : LazyCallback<T> {
                    override fun onLoaded(t: T?) {
                        if (t != null) {
                            setInstance(t)
                            callback.onLoaded(t)
                        } else {
                            callback.onEmpty()
                        }
                    }

                    override fun onEmpty() {
                        callback.onEmpty()
                    }
                })
            } else {
                // Another thread finished creating the instance while this one waited for the
                // lock.
                callback.onLoaded(instance!!)
            }

        }
    }

    protected abstract fun createInstance(callback: LazyCallback<T>)

    private fun setInstance(t: T) {
        synchronized(this@LazyModule) { instance = t }
    }

    /**
     * 惰性加载
     */
    interface LazyCallback<T> {
        fun onLoaded(t: T?)
        fun onEmpty()
    }
}
