/*
 * Pairs a status code with an optional list of per-user online statuses. The list may be null, and
 * both values are public fields that are also readable through getters.
 */
package app.im.device;

import androidx.annotation.Nullable;

import com.kuaishou.im.cloud.profile.nano.ImProfile;

import java.util.List;

public class OnlineStatusResult {
    public int status = 0;
    @Nullable
    public List<ImProfile.UserOnlineStatus> onlineStatuses;

    public OnlineStatusResult(int status, @Nullable List<ImProfile.UserOnlineStatus> statuses) {
        this.status = status;
        this.onlineStatuses = statuses;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public List<ImProfile.UserOnlineStatus> getOnlineStatuses() {
        return onlineStatuses;
    }
}
