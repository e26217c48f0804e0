/*
 * Tells whether the current room is running an interest game, and which kind, by reading play mode
 * and room info from the shared IxreNixManager instance. A game counts as running only when the
 * play mode is ENTERTAINMENT_MODE and roomInfo.roomGameDetail.roomGameStatus equals 1. The bomb
 * and undercover checks also require the matching info object on that detail to be non-null. Each
 * method first asks PatchProxy, and any result other than PatchProxyResult.class is returned as
 * the answer instead. Nothing here prevents the bomb and undercover checks from both being true at
 * once.
 */
package ktv.room.game;

import com.kwai.hisense.live.component.room.IxreNixManager;
import com.kwai.hisense.live.data.constants.IxreNixPlayMode;
import com.kwai.hisense.live.data.model.RoomInfo;
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo;
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.RoomGameDetail;
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

/**
 * The checker keeps no state, so callers share this one instance.
 */
public final class KtvGameModeChecker {
    @NotNull
    public static final KtvGameModeChecker INSTANCE = new KtvGameModeChecker();

    // True when an interest game is running in entertainment mode and it is a bomb game.
    public final boolean isBombGameRunning() {
        RoomGameDetail roomGameDetail;
        RoomGameDetail roomGameDetail2;
        Object applyWithRuntimeDelegate = PatchProxy.apply(null, this, KtvGameModeChecker.class, "2");
        if (applyWithRuntimeDelegate != PatchProxyResult.class) {
            return ((Boolean) applyWithRuntimeDelegate).booleanValue();
        }
        // Example: mode ENTERTAINMENT_MODE, status 1, bombGameInfo null and undercoverGameInfo set
        // gives false here, but true from isUndercoverGameRunning and from isInterestGameRunning.
        if (IxreNixManager.Companion.getInstance().getPlayMode() == IxreNixPlayMode.ENTERTAINMENT_MODE) {
            RoomInfo roomInfo = IxreNixManager.Companion.getInstance().getRoomInfo();
            // A null roomInfo or roomGameDetail counts as not running, as does any status other
            // than 1, such as 0 or 2.
            if ((roomInfo == null || (roomGameDetail2 = roomInfo.roomGameDetail) == null || roomGameDetail2.roomGameStatus != 1) ? false : true) {
                RoomInfo roomInfo2 = IxreNixManager.Companion.getInstance().getRoomInfo();
                // Room info is fetched again rather than reused, so the null checks are repeated
                // on this second read.
                RoomBombGameInfo roomBombGameInfo = (roomInfo2 == null || (roomGameDetail = roomInfo2.roomGameDetail) == null) ? null : roomGameDetail.bombGameInfo;
                if (roomBombGameInfo != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // True when an interest game is running in entertainment mode.
    public final boolean isInterestGameRunning() {
        RoomGameDetail roomGameDetail;
        Object applyWithRuntimeDelegate = PatchProxy.apply(null, this, KtvGameModeChecker.class, "1");
        if (applyWithRuntimeDelegate != PatchProxyResult.class) {
            return ((Boolean) applyWithRuntimeDelegate).booleanValue();
        }
        if (IxreNixManager.Companion.getInstance().getPlayMode() != IxreNixPlayMode.ENTERTAINMENT_MODE) {
            return false;
        }
        RoomInfo roomInfo = IxreNixManager.Companion.getInstance().getRoomInfo();
        // This is the same running test used inside the other two checks; a null room or detail
        // gives false instead of throwing.
        return (roomInfo == null || (roomGameDetail = roomInfo.roomGameDetail) == null || roomGameDetail.roomGameStatus != 1) ? false : true;
    }

    // True when an interest game is running in entertainment mode and it is an undercover game.
    public final boolean isUndercoverGameRunning() {
        RoomGameDetail roomGameDetail;
        RoomGameDetail roomGameDetail2;
        Object applyWithRuntimeDelegate = PatchProxy.apply(null, this, KtvGameModeChecker.class, "3");
        if (applyWithRuntimeDelegate != PatchProxyResult.class) {
            return ((Boolean) applyWithRuntimeDelegate).booleanValue();
        }
        if (IxreNixManager.Companion.getInstance().getPlayMode() == IxreNixPlayMode.ENTERTAINMENT_MODE) {
            RoomInfo roomInfo = IxreNixManager.Companion.getInstance().getRoomInfo();
            if ((roomInfo == null || (roomGameDetail2 = roomInfo.roomGameDetail) == null || roomGameDetail2.roomGameStatus != 1) ? false : true) {
                RoomInfo roomInfo2 = IxreNixManager.Companion.getInstance().getRoomInfo();
                UndercoverGameInfoModel undercoverGameInfoModel = (roomInfo2 == null || (roomGameDetail = roomInfo2.roomGameDetail) == null) ? null : roomGameDetail.undercoverGameInfo;
                if (undercoverGameInfoModel != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
