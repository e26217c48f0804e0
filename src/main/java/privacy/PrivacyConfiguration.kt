package privacy

/**
 * 隐私组件 Kit 的全局动态配置（构造后不可变）
 * 可以使用 PrivacyConfigurationBuilder 构建对象
 */
data class PrivacyConfiguration(
    val logger: PrivacyLogger? = null,
    val tracker: PrivacyTracker? = null,
    val accessor: PrivacyAccessor? = null,
    val context: PrivacyContext? = null,
)
