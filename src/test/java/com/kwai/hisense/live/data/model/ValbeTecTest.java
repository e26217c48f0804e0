package com.kwai.hisense.live.data.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValbeTecTest {
    @Test
    public void aPickCountsOnlyWithARealId() {
        ValbeTec pick = new ValbeTec();
        assertFalse(pick.isValid());
        pick.setPickId("");
        assertFalse(pick.isValid());
        pick.setPickId("0");
        assertFalse(pick.isValid());
        pick.setPickId("p-12");
        assertTrue(pick.isValid());
    }
}
