package com.kwai.hisense.features.social.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.sun.hisense.R;
import com.velbeno.image.ImageConfig;
import com.velbeno.image.ImageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hint a newcomer to a group chat gets: it welcomes them by the group's name and 好的 closes it. */
@RunWith(RobolectricTestRunner.class)
public class NewbieGroupHintDialogTest {

    @After
    public void tearDown() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.shutDown();
        }
        ImageManager.config = null;
    }

    @Test
    public void welcomesByTheGroupsNameAndClosesOnOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageManager.initialize(activity.getApplicationContext(), new ImageConfig("{}"));
        NewbieGroupHintDialog dialog = new NewbieGroupHintDialog(activity);
        dialog.setGroupName("Moon Choir");
        dialog.show();

        assertEquals("欢迎来到Moon Choir！", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.findViewById(R.id.text_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
