/*
 * Holds string keys as top-level constants in three groups: plain keys, method keys and service
 * keys. Each value is a distinct lowercase string.
 */
package com.kwai.module.component.service.interfaces

const val GET_CHANNEL="get_channel"
const val GET_VERSION_CODE="get_version_code"


const val WEB_OPEN_METHOD="web_open_method"
const val GET_CHANNEL_METHOD="get_channel_method"
const val BACK_LOGGER_METHOD="back_logger_method"
const val GET_APP_CONTEXT_METHOD="app_get_context_method"


const val WEB_SERVICE="web_service"
const val BACK_LOGGER="back_logger"
const val ACCOUNT_SERVICE="account_service"
