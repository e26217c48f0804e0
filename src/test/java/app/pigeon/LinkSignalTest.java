package app.pigeon;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkSignalTest {
    @Test
    public void anEmptySubBizAndTheDefaultAreOneKey() {
        Set<LinkSignal> signals = new HashSet<>();
        signals.add(new LinkSignal("", "Push", "u1", null));
        signals.add(new LinkSignal("0", "Push", "u1", null));
        assertEquals(1, signals.size());
    }
}
