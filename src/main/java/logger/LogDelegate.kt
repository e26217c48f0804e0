package logger

import app.privacy.PrivacyConfigHolder
import privacy.PrivacyLogger

/**
 * 定义类用于代理日志打印行为
 */
object LogDelegate : PrivacyLogger {
    /**
     * Every level is forwarded unchanged to PrivacyConfigHolder.instance, which decides where the
     * output goes.
     */
    override fun d(tag: String, msg: String) {
        PrivacyConfigHolder.instance.d(tag, msg)
    }

    override fun v(tag: String, msg: String) {
        PrivacyConfigHolder.instance.v(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        PrivacyConfigHolder.instance.i(tag, msg)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        PrivacyConfigHolder.instance.e(tag, msg, throwable)
    }
}
