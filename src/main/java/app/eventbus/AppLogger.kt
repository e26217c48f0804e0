package app.eventbus

import com.zalmevik.framework.common.tools.modules.base.log.LogManager

object AppLogger {
        /**
         * Forwards to LogManager's logger under the given tag; message may be null.
         */
        fun info(tag: String, message: String?) {
                LogManager.getTaggedLogger(tag).info(message.toString())
        }

        fun debug(tag: String, message: String?) {
                LogManager.getTaggedLogger(tag).debug(message.toString())
        }

        fun error(tag: String, message: String?) {
                LogManager.getTaggedLogger(tag).error(message.toString())
        }
}
