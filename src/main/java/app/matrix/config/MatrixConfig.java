/*
 * Holds fixed settings for the matrix module: tags, channel names, limits, timeouts and integer
 * status codes, plus one mutable switch. The heartbeat interval is chosen once when the class
 * initializes. The singleton's two getters only read these static fields, so every caller sees the
 * same values.
 */
package app.matrix.config;

import com.kwai.wake.service.SubProcessService;

/**
 * 模块配置对象
 */
public final class MatrixConfig {

    public static final String MODULE_TAG = "matrix";
    /**
     * Mutable at runtime and false until code sets it; isEnabled returns whatever value was last
     * written here.
     */
    public static boolean enabled = false;
    /**
     * 5000 ms when SubProcessService reports enabled, otherwise 300000 ms; evaluated once at class
     * load, so a later change in that flag does not change it.
     */
    public static final long HEARTBEAT_INTERVAL_MS =
            SubProcessService.Companion.isEnabled() ? 5 * 1000 : 300 * 1000;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_CANCELED = 5;
    public static final int STATUS_TIMEOUT = 6;
    public static final int STATUS_UNKNOWN = 7;
    public static final int STATUS_LIMIT = 8;
    public static final long TIMEOUT_MS = 2 * 1000;

    public static final String METHOD_NAME_GET_TYPE = "getType";
    public static final String APP_NAME = "Kuaiwake";
    public static final String CHANNEL_USER_GROWTH = "USER_GROWTH";
    public static final String CHANNEL_MATRIX = "MATRIX";
    /**
     * Shares the value 1 with STATUS_ACTIVE, so an int comparison cannot tell the two apart.
     */
    public static final int STATUS_RUNNING = 1;
    public static final String NOTIFICATION_CHANNEL_ID = "0adf377a-7aae-49ca-9d5b-929e68c588c9";
    public static final String CHANNEL_NAME = "静默通知";
    public static final String CHANNEL_FOREGROUND_LOW = "foreground_service_low";
    public static final int MAX_RETRY_COUNT = 10;
    public static final int MAX_BATCH_SIZE = 10;
    public static final String LOG_TAG = "matrix";
    public static final int INVALID_ID = -1;
    public static final int VERSION = 1;
    /**
     * Shares the value 0 with STATUS_NONE.
     */
    public static final int STATUS_IDLE = 0;
    public static final long TIMEOUT_LONG_MS = 30 * 1000;
    public static final int MAX_SECONDS = 60;

    public static final MatrixConfig INSTANCE = new MatrixConfig();

    /**
     * 模块是否启用。
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 心跳间隔（毫秒）。
     */
    public final long getHeartbeatIntervalMs() {
        return HEARTBEAT_INTERVAL_MS;
    }

}
