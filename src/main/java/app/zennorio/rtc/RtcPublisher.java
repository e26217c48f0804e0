/*
 * Publishes a mixed stream into a room. startPublishMix takes the room, user, channel, mix content
 * and option string, while update and stop identify the mix by room id alone, and each returns an
 * int status. Listeners receive RoomEventListener callbacks, and reportStatus records an event
 * with its code and success flag.
 */
package app.zennorio.rtc;

import com.kwai.video.krtc.Arya;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RtcPublisher {
    int startPublishMix(@NotNull String roomId, @NotNull String userId, @NotNull String channelId, @NotNull Arya.LivePublishMixContent mixContent, @NotNull String bizOption);

    int updatePublishMix(@NotNull String roomId, @NotNull Arya.LivePublishMixContent mixContent, @NotNull String bizOption);

    int stopPublishMix(@NotNull String roomId);

    void addListener(@NotNull RoomEventListener listener);

    void removeListener(@NotNull RoomEventListener listener);

    void reportStatus(@Nullable String roomId, int code, @NotNull String event, boolean success, @NotNull String detail);
}
