package privacy

import app.util8.ThreadUtils2

/**
 * 隐私组件上下文环境
 */
interface PrivacyContext {
    /**
     * 获取某个配置
     */
    fun getConfig(key: String, defaultValue: String?): String?

    /**
     * 用户是否已同意隐私协议
     */
    fun isPrivacyAgreed(): Boolean

    /**
     * 是否 Debug 构建版本，默认为 Release
     */
    fun isDebugBuild(): Boolean {
        return false
    }

    /**
     * 当前用户是否在前台
     */
    val isAppInForeground: Boolean

    /**
     * 获取动态超时时间，默认 5000ms
     */
    fun getTimeoutMillis(): Long {
        // The value is in milliseconds: 5000L is five seconds unless overridden.
        return 5000L
    }

    /**
     * 获取是否允许对某个 function 的指定权限操作，默认不作判断
     */
    fun checkPermission(
        permission: String,
        function: String,
        condition: String,
        allowExecute: Boolean
    ): Boolean? {
        // Null expresses no decision, as distinct from explicitly allowing or denying.
        return null
    }

    /**
     * 记录一个事件
     */
    fun recordEvent(eventName: String, eventMsg: String?)

    /**
     * 延迟 delayMillis 执行 runnable
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        // Scheduling goes through ThreadUtils2 (the main thread) unless an implementation overrides
        // this.
        ThreadUtils2.postDelayed(runnable, delayMillis)
    }
}
