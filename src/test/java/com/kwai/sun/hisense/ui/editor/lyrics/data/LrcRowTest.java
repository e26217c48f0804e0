package com.kwai.sun.hisense.ui.editor.lyrics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class LrcRowTest {
    @Test
    public void eachTimeTagGivesARowEndingWhereTheNextBegins() {
        List<LrcRow> rows = LrcRow.createRows("[00:01.00][00:05.20]hello");

        assertEquals(2, rows.size());
        assertEquals("hello", rows.get(0).content);
        assertEquals(1000, rows.get(0).startTime);
        assertEquals(5200, rows.get(0).endTime);
        assertEquals(5200, rows.get(1).startTime);
        assertEquals(5200 + 1000000, rows.get(1).endTime);
    }

    @Test
    public void aLineWithoutALeadingTimeTagOrWithABadTimeGivesNoRows() {
        assertNull(LrcRow.createRows("hello"));
        assertNull(LrcRow.createRows("[00:0x.00]hello"));
    }
}
