package app.pause;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseGateTest {
    @Test
    public void theCallbackGetsThePausedState() {
        List<Boolean> states = new ArrayList<>();
        PauseGate gate = new PauseGate(paused -> {
            states.add(paused);
            return Unit.INSTANCE;
        });

        gate.setUserPaused(true);
        gate.setUserPaused(false);

        assertEquals(List.of(true, false), states);
    }
}
