package com.kwai.module.component.media.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import com.kwai.module.component.media.gallery.config.PhotoPickConfigBuilder;
import com.kwai.module.component.media.gallery.config.PreviewPageActionCallback;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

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

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
    }

    /** The page in view shows its photo: ImageLoader finds its strategy by name and fetches the file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewPageShowsThePhotoFile() throws Exception {
        AppContextHolder.instance = null;
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        new ViewModelProvider(activity).get(PhotoPickViewModel.class).getConfig().setValue(
                PhotoPickConfigBuilder.newBuilder().setSelectType(SelectType.SELECT_SINGLE_IMAGE).build());
        // The test machine has no Fresco native libraries: the pipeline keeps its bytes in Java buffers.
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        File file = new File(activity.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        QMedia photo = new QMedia(1, file.getPath(), 0, 0, 0);
        DefaultPhotoPreviewFragment fragment = DefaultPhotoPreviewFragment.instance(photo, new ArrayList<>(),
                new QAlbum("Camera", file.getParent()), Arrays.asList(photo), null);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content + 1, fragment).commitNow();
        RecyclerView pages = fragment.requireView().findViewById(R.id.recycler_view);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);

        android.widget.ImageView page = (android.widget.ImageView) pages.getChildAt(0);
        for (int i = 0; i < 250 && !(page.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(40, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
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
