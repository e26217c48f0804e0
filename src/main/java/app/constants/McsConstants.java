/*
 * Config key prefixes built on "mcs.", plus a fixed 4096 buffer size.
 */
package app.constants;

public interface McsConstants {
    String PREFIX = "mcs.";
    /**
     * MCS 功能开关配置前缀
     */
    String ENABLE_PREFIX = PREFIX + "enable.";

    int BUFFER_SIZE = 4096;
}
