package logger

import app.privacy.PrivacyConfigHolder
import privacy.PrivacyLogger

/**
 * 定义类用于代理日志打印行为
 */
object LogDelegate : PrivacyLogger {
    /**
     * Every level is forwarded unchanged to the logger PrivacyConfigHolder holds, which decides where the
     * output goes.
     */
    override fun debug(tag: String, text: String) {
        PrivacyConfigHolder.getStorageConfig().debug(tag, text)
    }

    override fun verbose(tag: String, text: String) {
        PrivacyConfigHolder.getStorageConfig().verbose(tag, text)
    }

    override fun info(tag: String, text: String) {
        PrivacyConfigHolder.getStorageConfig().info(tag, text)
    }

    override fun error(tag: String, text: String, throwable: Throwable?) {
        PrivacyConfigHolder.getStorageConfig().error(tag, text, throwable)
    }
}
