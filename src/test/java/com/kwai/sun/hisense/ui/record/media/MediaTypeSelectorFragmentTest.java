package com.kwai.sun.hisense.ui.record.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record page's audio/video tabs: with the camera unusable, picking video falls back to audio. */
@RunWith(RobolectricTestRunner.class)
public class MediaTypeSelectorFragmentTest {

    public static class Host extends FragmentActivity implements OnCameraStateListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onOpenCamera() {
            events.add("open");
        }

        @Override
        public void onCloseCamera() {
            events.add("close");
        }

        @Override
        public boolean canUseCamera() {
            return false;
        }
    }

    @Test
    public void videoTabFallsBackToAudioWithoutCamera() {
        Intent intent = new Intent().putExtra("extra_default_mode", "audio");
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        MediaTypeSelectorFragment fragment = new MediaTypeSelectorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TabLayout tabs = (TabLayout) fragment.requireView();
        tabs.getTabAt(1).select();
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(host.events.contains("open"));
        assertEquals("close", host.events.get(host.events.size() - 1));
    }
}
