package com.kwai.sun.hisense.ui.record.ktv.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KtvAudioInfoObserverTest {

    private static Map<Object, Object> pitch(float hz) {
        Map<Object, Object> info = new HashMap<>();
        info.put(0, hz);
        return info;
    }

    @Test
    public void pitchFrequenciesBecomeNoteNumbersAndLowOnesNoteZero() {
        KtvAudioInfoObserver observer = new KtvAudioInfoObserver();
        List<Integer> notes = new ArrayList<>();
        KtvAudioInfoObserver.ICallback callback = notes::add;
        observer.setCallback(callback);

        assertFalse(observer.onGetAudioInfo(pitch(440f)));
        observer.onGetAudioInfo(pitch(880f));
        observer.onGetAudioInfo(pitch(261.63f));
        observer.onGetAudioInfo(pitch(80f));

        assertEquals(69, (int) notes.get(0));
        assertEquals(81, (int) notes.get(1));
        assertEquals(60, (int) notes.get(2));
        assertEquals(0, (int) notes.get(3));
    }
}
