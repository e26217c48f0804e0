package app.offline

/**
 * One host/path entry of the "yoda_hy_common_config" switch that CommonOfflineConfigManager finds for
 * a page: the offline packages (hy ids) that the page's files are served from.
 */
class CommonOfflineConfig {
    @JvmField
    var hyIds: List<String>? = null
}
