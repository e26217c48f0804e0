package bridge2

interface ModuleLoadCallback<T> {
    /**
     * 加载模块
     * 1， 加载成功，返回null的时候，也是失败
     * 2， apiClass, 和 exampleObj  要么都有没有，其它情况报错
     * @param apiClass
     * @param exampleObj
     */
    fun onLoaded(apiClass: Class<out BridgeModule>?, exampleObj: T?)
    /**
     * Carries no details; BridgeModuleBase turns it into a generic load error.
     */
    fun onFailure()
}
