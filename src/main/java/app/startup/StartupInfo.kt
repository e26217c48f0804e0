package app.startup

/**
 * 启动信息
 *
 * @property startupSource 输出的启动来源
 * @property startupDetails 启动详情
 * @property startupPushId 启动推送ID
 */
data class StartupInfo(
    @JvmField val startupSource: String,
    @JvmField val startupDetails: String,
    @JvmField val startupPushId: String? = null)
