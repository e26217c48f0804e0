/*
 * Stand-in for the Agora RTC engine's constants (io.agora.rtc2.Constants), part of an outside native
 * SDK that no registry here serves and that is not rebuilt. Only the names the project uses; with no
 * native engine the numbers only need to tell the names apart.
 */
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;

    public static final int CONNECTION_CHANGED_TOKEN_EXPIRED = 9;

    public enum LogLevel {
        LOG_LEVEL_INFO;

        public static int getValue(LogLevel level) {
            return level.ordinal() + 1;
        }
    }
}
