package feedtype;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The item_type that feed reports carry. */
public class FeedTypeUtilsTest {

    @Test
    public void dubbingWinsThenImportTemplateElseSong() {
        assertEquals("voice_acting", FeedTypeUtils.getFeedType(18, true, false, false));
        assertEquals("import", FeedTypeUtils.getFeedType(1, true, false, false));
        assertEquals("ksong", FeedTypeUtils.getFeedType(1, false, true, false));
        assertEquals("ksong", FeedTypeUtils.getFeedType(0, false, false, true));
    }
}
