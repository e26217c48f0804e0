package app.image.zalnedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selnovel.image.KwaiImageView;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalnedex.component.imageview.model.TKImageLoadParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import image.ImageManager2;

/** The TK engine's image plugin: what a load of an image node reports, and the corner rules. */
@RunWith(RobolectricTestRunner.class)
public class DefaultImageLoadPluginTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
        ImageManager2.instance = null;
    }

    private KwaiImageView newView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        return (KwaiImageView) ImageManager2.getInstance().getImageLoadPlugin().createView(activity);
    }

    @Test
    public void loadWithoutUriReportsStartThenFailure() {
        KwaiImageView view = newView();
        final List<String> events = new ArrayList<>();
        TKImageLoadParam param = new TKImageLoadParam();
        param.controller = new TKImageLoadParam.Controller();
        param.controller.callback = new TKImageLoadParam.Callback() {
            public void onLoadStart() { events.add("start"); }
            public void onLoadProgress(float progress) { }
            public void onLoadSuccess(TKImageLoadParam.LoadInfo info, long requestTime) { events.add("success"); }
            public void onLoadFail(String status, Throwable throwable, TKImageLoadParam.LoadInfo info, long requestTime) {
                events.add("fail " + status + " " + requestTime);
            }
            public void onImageSet(boolean success, TKImageLoadParam.LoadInfo info, long requestTime) { }
            public void onPrefetch(boolean allSuccess) { }
        };
        param.pathType = 0;
        param.tintColor = "#FF0000";

        ImageManager2.getInstance().getImageLoadPlugin().loadImage(view, param, 7L, false, false);

        assertEquals("[start, fail uri is null 7]", events.toString());
    }

    @Test
    public void cornerPositionChangesOneCornerAndZeroAllCorners() {
        KwaiImageView view = newView();
        DefaultImageLoadPlugin plugin = new DefaultImageLoadPlugin();
        float px = display.ScreenUtils.dpToPx(4);

        plugin.setCornerRadiusPosition(view, 3, 4, false);
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, px, px},
                view.getHierarchy().getRoundingParams().getCornersRadii(), 0f);

        plugin.setCornerRadiusPosition(view, 0, 4, false);
        assertArrayEquals(new float[]{px, px, px, px, px, px, px, px},
                view.getHierarchy().getRoundingParams().getCornersRadii(), 0f);
    }

    @Test
    public void prefetchOfNothingWithoutACallbackEndsQuietly() {
        DefaultImageLoadPlugin plugin = new DefaultImageLoadPlugin();
        plugin.prefetchImages(new ArrayList<>(), new TKImageLoadParam());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
