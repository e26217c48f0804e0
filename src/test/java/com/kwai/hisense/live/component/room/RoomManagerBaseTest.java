package com.kwai.hisense.live.component.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.account.AccountHolder;
import app.agora.AgoraRtcManager;
import app.audio.IxreNixController;
import app.music4.RtcEngineProvider;
import app.util6.AppContextHolder;
import app.util8.AppGlobals;

import com.kwai.hisense.live.component.controller.RtcType;
import com.kwai.hisense.live.component.controller.impl.arya.AryaIRtcManager;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;

import com.kwai.hisense.live.data.constants.IxreNixPlayMode;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room session: entering and leaving a room changes the manager's state and tells the
 * listeners registered with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerBaseTest {

    private final List<String> events = new ArrayList<>();
    private RoomManagerBase manager;

    @Before
    public void setUp() {
        // What the app gives the process as it starts: its Application, and the recorder service
        // the Arya engine asks for when it is created.
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "");
        AppGlobals.init(RuntimeEnvironment.getApplication());
        new RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication());
        manager = new RoomManagerBase() {
        };
        manager.addStartIxreNixListener(roomId -> events.add("start " + roomId));
        manager.addJoinSuccessListener(info -> events.add("joined " + info.roomId));
        manager.addUserRoleListener(role -> events.add("role " + role));
        manager.addRoomClosedListener(roomId -> events.add("closed " + roomId));
    }

    @After
    public void tearDown() {
        AccountHolder.setProvider(null);
    }

    private static void signInAs(String userId) {
        AccountHolder.setProvider(new AccountHolder.AccountProvider() {
            @Override public String getUserId() { return userId; }
            @Override public String getUserName() { return ""; }
            @Override public Boolean isLoggedIn() { return true; }
            @Override public Boolean isVip() { return false; }
            @Override public boolean isGuest() { return false; }
            @Override public String getToken() { return ""; }
            @Override public <T> T resolveString(String key, T defaultValue) { return defaultValue; }
            @Override public int resolveInt(String key, int defaultValue) { return defaultValue; }
            @Override public void setLoginState(boolean state) { }
        });
    }

    private static IxreNixLaunchParams room(String roomId) {
        return room(roomId, RtcType.AGORA);
    }

    private static IxreNixLaunchParams room(String roomId, RtcType rtcType) {
        return new IxreNixLaunchParams(RuntimeEnvironment.getApplication(), roomId, "title", rtcType.getValue(),
                "token", "owner-of-" + roomId, 0, 0, "", "", false, "llsid-" + roomId, 0);
    }

    @Test
    public void enteringARoomHandsTheManagerTheEngineOfItsRtcTypeAndLeavingReleasesIt() {
        List<RtcType> engines = new ArrayList<>();
        manager.addRtcListener(() -> engines.add(manager.getRtcManager().getRtcType()));
        manager.joinRoom(room("r1", RtcType.ARYA));
        assertSame(AryaIRtcManager.Companion.getInstance(), manager.getRtcManager());
        assertTrue(AryaIRtcManager.Companion.getInstance().isActive());
        manager.handleJoinRoomResult("r1", null);

        manager.joinRoom(room("r2", RtcType.AGORA));
        assertFalse(AryaIRtcManager.Companion.getInstance().isActive());
        assertSame(AgoraRtcManager.Companion.getInstance(), manager.getRtcManager());
        manager.handleJoinRoomResult("r2", null);

        manager.exitRoom();
        assertNull(manager.getRtcManager());
        assertFalse(RtcEngineProvider.INSTANCE.isEngineActive());
        assertEquals(List.of(RtcType.ARYA, RtcType.AGORA), engines);
    }

    @Test
    public void theUsersMicAndTheRoomsSoundAreSwitchedOnTheRoomsEngine() {
        manager.joinRoom(room("r1", RtcType.ARYA));
        IxreNixController engine = manager.getRtcManager();
        manager.setMicEnabled(true, false);
        assertFalse(engine.isLocalMuted());
        manager.setMicEnabled(false, false);
        assertTrue(engine.isLocalMuted());

        // Muting the room's sound leaves the user's own voice level (Arya: setPlaybackVolume) alone.
        engine.setPlaybackVolume(80);
        manager.setMuteAll(true);
        manager.setMuteAll(false);
        assertEquals(80, engine.getVoiceVolume());
        manager.exitRoom();
    }

    @Test
    public void enteringAndLeavingARoomUpdatesStateAndTellsListeners() {
        manager.joinRoom(room("r1"));
        assertEquals("r1", manager.getRoomId());
        assertEquals(IxreNixUserRole.AUDIENCE, manager.getUserRole());
        assertFalse(manager.isJoined());
        assertTrue(manager.getDuration() > 0);

        manager.handleJoinRoomResult("r1", "nonce");
        assertTrue(manager.isJoined());

        manager.exitRoom();
        assertEquals("", manager.getRoomId());
        assertFalse(manager.isJoined());
        assertNull(manager.getUserRole());
        assertNull(manager.getLaunchParams());
        assertEquals(0, manager.getDuration());
        // The join answer tells the role again, to the listeners that came after the start.
        assertEquals(List.of("start r1", "role AUDIENCE", "role AUDIENCE", "joined r1", "closed r1"), events);
    }

    @Test
    public void enteringAnotherRoomLeavesTheCurrentOneFirst() {
        manager.joinRoom(room("r1"));
        manager.handleJoinRoomResult("r1", null);
        manager.joinRoom(room("r2"));

        assertEquals("r2", manager.getRoomId());
        assertFalse(manager.isJoined());
        assertTrue(events.indexOf("closed r1") < events.indexOf("start r2"));
    }

    @Test
    public void aJoinAnswerForAnotherRoomIsDropped() {
        manager.joinRoom(room("r1"));
        manager.handleJoinRoomResult("r0", null);
        manager.handleJoinRoomResult(null, null);

        assertFalse(manager.isJoined());
        assertFalse(events.contains("joined r0"));
    }

    @Test
    public void theRoomsPushesUpdateTheSessionAndTellTheListeners() {
        signInAs("1001");
        manager.addRoomInfoListener(info -> events.add("info " + info.allUserCnt));
        manager.addRoomManagerListener(isManager -> events.add("manager " + isManager));
        manager.addPlayModeListener((mode, last) -> events.add("mode " + mode + " from " + last));
        manager.addMicStateListener(on -> events.add("mic " + on));

        manager.updateRoomInfo(info -> info.allUserCnt = 3);
        assertNull(manager.getRoomInfo());

        manager.joinRoom(room("r1"));
        events.clear();
        manager.updateRoomInfo(info -> info.allUserCnt = 5);
        assertEquals(5, manager.getMemberCount());

        manager.setAdminIds(List.of(7L));
        manager.addAdmin("1001");
        assertTrue(manager.isRoomManager("1001"));
        manager.removeAdmin("1001");
        assertFalse(manager.isRoomManager("1001"));

        manager.setPlayMode(IxreNixPlayMode.GAME_MATCH_MODE, "game");
        manager.setPlayMode(IxreNixPlayMode.GAME_MATCH_MODE, "game");
        assertEquals(IxreNixPlayMode.GAME_MATCH_MODE, manager.getPlayMode());

        manager.updateGuestList(new IxreNixUser("2002"), List.of(new IxreNixUser("1001")), null, null);
        assertEquals(IxreNixUserRole.GUEST, manager.getUserRole());
        manager.onUserMicChanged("3003", true);
        manager.onUserMicChanged("1001", true);
        assertTrue(manager.isMicOn());
        manager.onSingerLeft("1001");
        assertEquals(IxreNixUserRole.AUDIENCE, manager.getUserRole());
        assertFalse(manager.isMicOn());

        assertEquals(List.of("info 5", "manager true", "manager false",
                "mode GAME_MATCH_MODE from UNKNOWN", "role GUEST", "info 5", "mic true",
                "role AUDIENCE", "mic false"), events);
    }

    @Test
    public void aMicOpenPushLeavesALockedMicOff() {
        signInAs("1001");
        manager.joinRoom(room("r1"));
        manager.setLocked(true);
        manager.onUserMicChanged("1001", true);
        assertFalse(manager.isMicOn());
        manager.exitRoom();
    }
    @Test
    public void leavingTheRoomScreenMinimizesTheRoomUntilItIsEnteredOrLeft() {
        manager.addRoomMinimizeListener(info -> events.add("minimized"));
        manager.addFloatingStateListener(floating -> events.add("floating " + floating));
        manager.onLeaveRoom();
        assertFalse(manager.isMinimized());

        manager.joinRoom(room("r1"));
        events.clear();
        manager.onLeaveRoom();
        assertTrue(manager.isMinimized());
        manager.joinRoom(room("r1"));
        assertFalse(manager.isMinimized());
        manager.onLeaveRoom();
        manager.exitRoom();
        assertFalse(manager.isMinimized());

        assertEquals(List.of("floating true", "minimized", "floating false", "start r1",
                "floating true", "minimized", "closed r1", "floating false"), events);
    }
}
