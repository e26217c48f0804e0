/*
 * Groups the four privacy collaborators as non-null properties, unlike PrivacyConfiguration, where
 * each is optional.
 */
package privacy

interface PrivacyComponents {
    /**
     * 隐私操作日志记录器
     */
    val logger: PrivacyLogger
    /**
     * 隐私事件数据跟踪器
     */
    val tracker: PrivacyTracker
    
    /**
     * 隐私数据权限访问器
     */
    val accessor: PrivacyAccessor
    
    /**
     * 隐私状态上下文环境
     */
    val context: PrivacyContext
}
