package com.kwai.hisense.live.component.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwai.hisense.live.data.constants.IxreNixUserRole;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;

import java.util.ArrayList;
import java.util.List;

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
        manager = new RoomManagerBase() {
        };
        manager.addStartIxreNixListener(roomId -> events.add("start " + roomId));
        manager.addJoinSuccessListener(info -> events.add("joined " + info.roomId));
        manager.addUserRoleListener(role -> events.add("role " + role));
        manager.addRoomClosedListener(roomId -> events.add("closed " + roomId));
    }

    private static IxreNixLaunchParams room(String roomId) {
        return new IxreNixLaunchParams(RuntimeEnvironment.getApplication(), roomId, "title", 1, "token",
                "owner-of-" + roomId, 0, 0, "", "", false, "llsid-" + roomId, 0);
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
        assertEquals(List.of("start r1", "role AUDIENCE", "joined r1", "closed r1"), events);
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
}
