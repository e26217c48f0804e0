package com.kwai.module.component.media.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.kwai.module.component.media.gallery.config.PhotoPickConfigBuilder;
import com.kwai.module.component.media.gallery.config.PreviewPageActionCallback;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class DefaultPhotoPreviewFragmentTest {

    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }
    }

    /** Single-image picking has no check box: confirm adds the page in view and submits it. */
    @Test
    public void confirmInSinglePickSubmitsTheMediaInView() {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        new ViewModelProvider(activity).get(PhotoPickViewModel.class).getConfig().setValue(
                PhotoPickConfigBuilder.newBuilder().setSelectType(SelectType.SELECT_SINGLE_IMAGE).build());
        QMedia first = new QMedia(1, "/sdcard/a.jpg", 0, 0, 0);
        QMedia second = new QMedia(2, "/sdcard/b.jpg", 0, 0, 0);
        List<QMedia> album = Arrays.asList(first, second);
        ArrayList<QMedia> selected = new ArrayList<>();
        int[] submits = {0};
        PreviewPageActionCallback callback = new PreviewPageActionCallback() {
            @Override public void submit() { submits[0]++; }
            @Override public void requestBackPressed() { }
            @Override public void updateSelectList(ArrayList<QMedia> list, QMedia media) { }
            @Override public ArrayList<QMedia> getSelectList() { return selected; }
        };
        DefaultPhotoPreviewFragment fragment = DefaultPhotoPreviewFragment.instance(
                second, new ArrayList<>(), new QAlbum("Camera", "/sdcard"), album, callback);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content + 1, fragment).commitNow();

        assertEquals("2/2", ((TextView) fragment.requireView().findViewById(R.id.preview_index)).getText().toString());
        assertTrue(fragment.requireView().findViewById(R.id.btn_confirm).performClick());
        assertEquals(1, submits[0]);
        assertEquals(Arrays.asList(second), selected);
    }
}
