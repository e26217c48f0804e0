package app.eventbus

import app.log.LogManager

object AppLogger {
        /**
         * Forwards to LogManager.instance; message may be null.
         */
        fun info(tag: String, message: String?) {
                LogManager.instance.info(tag, message)
        }

        fun debug(tag: String, message: String?) {
                LogManager.instance.debug(tag, message)
        }

        fun error(tag: String, message: String?) {
                LogManager.instance.error(tag, message)
        }
}
