/*
 * Room message state carrying an optional team PK info model, with fixed type code 27 and a status
 * hook that does nothing.
 */
package app.room.message2;

import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel;

import org.jetbrains.annotations.Nullable;

public final class TeamPkMessageState extends RoomMessageState {

    @Nullable
    public RoomTeamPkInfoModel teamPkInfo;

    @Override
    public int getMessageType() {
        return 27;
    }

    @Nullable
    public final RoomTeamPkInfoModel getTeamPkInfo() {
        return teamPkInfo;
    }

    public final void setTeamPkInfo(@Nullable RoomTeamPkInfoModel teamPkInfo) {
        this.teamPkInfo = teamPkInfo;
    }

    /**
     * The empty override means onStatusChanged never runs for this item.
     */
    @Override
    public void dispatch(int eventType) {
    }
}
