/*
 * Holds an app id and auto-start flag, built only through the nested builder because the
 * constructor is private.
 */
package app.openevent

/**
 *
 * Desc: 事件跟踪 配置
 *
 */
class OpenTrackConfig private constructor(val appId: String, val autoStart: Boolean) {

    class OpenTrackConfigBuilder(internal var appId: String = "YOUR_APP_ID", internal var autoStart: Boolean = false) {

        /**
         * Returns the builder itself so calls can chain.
         */
        fun setAutoStart(autoStart: Boolean): OpenTrackConfigBuilder {
            this.autoStart = autoStart
            return this
        }

        fun build(): OpenTrackConfig {
            return OpenTrackConfig(appId, autoStart)
        }
    }
}
