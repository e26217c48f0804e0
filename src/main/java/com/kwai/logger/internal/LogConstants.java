/*
 * Defines the event keys for the Obiwan log upload flow. Each enum constant maps to a fixed
 * string, and getEventKey and toString both return that string.
 */
package com.kwai.logger.internal;

public final class LogConstants {
    public enum LogEventKey {
        /**
         * The constant name and its string differ here (BEFORE vs WILL), so callers that need the
         * wire value must use getEventKey or toString, not name().
         */
        OBIWAN_BEFORE_BEGIN_TSAK("OBIWAN_WILL_BEGIN_TSAK"),  // Obiwan 任务开始前
        OBIWAN_BEFORE_BEGIN_UPLOAD("OBIWAN_WILL_BEGIN_UPLOAD"),   // 开始处理obiwan 任务的 zip 文件
        OBIWAN_DID_UPLOAD_SUCCEED("OBIWAN_DID_UPLOAD_SUCCEED"),   // 上传文件成功
        OBIWAN_DID_UPLOAD_FAILED("OBIWAN_DID_UPLOAD_FAILED"),     // 上传文件失败
        OBIWAN_ENCRYPT_CONTENT("OBIWAN_ENCRYPT_CONTENT"),         // 加密日志文件
        OBIWAN_ENCRYPT_FAILED("OBIWAN_ENCRYPT_FAILED"),           // 加密失败
        OBIWAN_ENCRYPT_TIMEOUT("OBIWAN_ENCRYPT_TIMEOUT");         // 加密超时

        private String mKey;

        LogEventKey(String key) {
            mKey = key;
        }

        public String getEventKey() {
            return mKey;
        }

        @Override
        public String toString() {
            return mKey;
        }
    }
}
