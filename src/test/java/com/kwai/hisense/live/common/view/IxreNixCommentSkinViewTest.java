package com.kwai.hisense.live.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxreNixCommentSkinViewTest {
    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void aCommentWithoutSkinGetsTheDefaultBubbleReachingTheRightEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        IxreNixCommentSkinView view = new IxreNixCommentSkinView(activity);
        activity.setContentView(view);

        IxreNixCommentSkin skin = new IxreNixCommentSkin();
        skin.urlPrefix = "https://cdn.invalid/";
        view.bindSkin(skin);

        assertNotNull(view.getViewSkinBackground().getBackground());
        assertEquals("", view.getViewSkinBackground().getTag());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) view.getViewSkinBackground().getLayoutParams()).getMarginEnd());
    }
}
