package com.kwai.incubation.videoengine.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The player reports loading states as int codes; codeOf turns them back into states. */
public class LoadingStatusTest {
    @Test
    public void codeOfGivesTheStateWithThatCodeAndNormalForUnknownCodes() {
        assertEquals(LoadingStatus.SeekHitCache, LoadingStatus.Companion.codeOf(2));
        assertEquals(LoadingStatus.SeekUnHitCache, LoadingStatus.Companion.codeOf(3));
        assertEquals(LoadingStatus.Normal, LoadingStatus.Companion.codeOf(42));
    }
}
